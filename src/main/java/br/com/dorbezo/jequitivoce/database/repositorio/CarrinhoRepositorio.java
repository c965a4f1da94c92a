/*
 * Reads and writes shopping carts in the local SQLite database, with one CART row per seller for
 * the cart header and CartItens rows for the products. Each method opens a database from its
 * DBHelper, runs one statement or query, and closes the database before returning. Failures do not
 * reach callers from inside the try blocks: they come back as false, 0 or null. Only getCarts
 * builds the total amount and quantity, by summing the items. Structure-code lists go through a
 * round trip: the writers store them as comma-separated text, and the readers split that text back
 * into integers.
 */
package br.com.dorbezo.jequitivoce.database.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.dorbezo.jequitivoce.database.DBHelper;
import br.com.dorbezo.jequitivoce.modelo.Cart;
import br.com.dorbezo.jequitivoce.modelo.CartItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarrinhoRepositorio {
    /**
     * One helper per repository instance. No connection is kept open between calls.
     */
    private DBHelper dbHelper;

    public CarrinhoRepositorio(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Cart Itens methods
     */


    public boolean addItem(CartItem currentProduct){
        // getWritableDatabase sits inside the try, so a failure to open also yields false. true
        // only means no exception was thrown, because the row id that insert returns is not
        // inspected. Nothing checks for an existing row, so adding the same seller and product
        // twice stores two rows; itemExists lets a caller check first.
        try {

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("SELLER_ID", currentProduct.getSellerId());
            values.put("PRODUCT_ID", currentProduct.getProductId());
            values.put("PRODUCT_NAME", currentProduct.getProductName());
            values.put("PRODUCT_DESCRIPTION", currentProduct.getProductDescription());
            values.put("PRODUCT_PRICE", currentProduct.getProductPrice());
            values.put("PRODUCT_IMG", currentProduct.getProductUrlImg());
            values.put("PRODUCT_QTY", currentProduct.getProductQuantity());
            values.put("PRODUCT_CATEGORIE", currentProduct.getProductCategorie());
            db.insert("CartItens", null, values);
            db.close();
            return true;
    } catch (Exception e){
        return  false;
    }
    }

    /**
     * The database is opened before the try, so an open failure propagates to the caller. Every
     * row with this seller and product pair is deleted, duplicates included.
     */
    public boolean removeItem(CartItem currentProduct){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            db.delete("CartItens", "SELLER_ID = " + currentProduct.getSellerId() +
                    " AND PRODUCT_ID = " + currentProduct.getProductId(), null);
            return true;
        } catch (Exception e){
            return  false;
        }  finally {
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * Changes only PRODUCT_QTY for every row matching the seller and product. It returns true even
     * when no row matched, because the affected-row count is ignored.
     */
    public boolean updateItemQuantity(CartItem currentProduct){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();
            values.put("PRODUCT_QTY", currentProduct.getProductQuantity());
            db.update("CartItens", values, "SELLER_ID=? AND PRODUCT_ID=?", new String[] {String.valueOf(currentProduct.getSellerId()), String.valueOf(currentProduct.getProductId())});
        } catch (Exception e){
            return false;
        }  finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Returns an empty list when the seller has no items, and null on any exception, so callers
     * must handle both cases.
     */
    public List<CartItem> getCartItens(long sellerId){
        List<CartItem> itens = new ArrayList<>();
        try{
            String selectQuery = "SELECT * FROM CartItens WHERE SELLER_ID = " + sellerId;

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    CartItem product = new CartItem();
                    // Columns are read by position in the order DBHelper creates them: SELLER_ID,
                    // PRODUCT_ID, NAME, DESCRIPTION, PRICE, IMG, QTY, CATEGORIE.
                    product.setSellerId(cursor.getInt(0));
                    product.setProductId(cursor.getInt(1));
                    product.setProductName(cursor.getString(2));
                    product.setProductDescription(cursor.getString(3));
                    product.setProductPrice(cursor.getString(4));
                    product.setProductUrlImg(cursor.getString(5));
                    product.setProductQuantity(cursor.getInt(6));
                    product.setProductCategorie(cursor.getInt(7));

                    itens.add(product);
                } while (cursor.moveToNext());
            }

            db.close();
            cursor.close();
            return itens;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Counts rows rather than summing PRODUCT_QTY, so two items with quantity 3 each give 2. An
     * exception also yields 0, the same value as an empty cart.
     */
    public int getCartItensCount(long sellerId){
        try{
            String selectQuery = "SELECT count(*) FROM CartItens WHERE SELLER_ID = " + sellerId;

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            int count = 0;

            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            return count;
        } catch (Exception e){
            return 0;
        }
    }

    /**
     * true when at least one row matches the seller and product. An exception while querying is
     * swallowed and yields false.
     */
    public boolean itemExists(CartItem currentProdut) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "SELECT * FROM CartItens WHERE SELLER_ID = " + currentProdut.getSellerId() +
                " AND PRODUCT_ID = " + currentProdut.getProductId();
        boolean exists = false;
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.getCount() > 0)
                exists = true;
            cursor.close();
        } catch (Exception e){

        }finally {
            if(db != null)
                db.close();
        }
        return exists;
    }

    /**
     * Carts methods
     */


    public List<Cart> getCarts(){
        // Lists every cart that has at least one item and a CONSULTOR row whose CODE equals its
        // SELLER_ID. The inner joins leave out carts without either. Returns null on any
        // exception, including a malformed structure code.
        List<Cart> carts = new ArrayList<>();
        try{
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The subquery totals each seller's items. For example, items with price "10.5" at
            // quantity 2 and price "4" at quantity 3 give PRODUCT_PRICE 10.5*2 + 4*3 = 33.0 and
            // PRODUCT_QTY 5. Those sums then become the cart's total amount and total quantity.
            Cursor cursor = db.rawQuery("SELECT  cart.SELLER_ID, cart.ACCOUNT_CODE, cart.BUSINESS_MODEL_CODE, cart.DISTRIBUTION_CENTER_CODE, cart.CREDIT_DATA_LIMIT, cart.MINIMUN_SCORE, cart.IS_WITHDRAWAL_CENTER, cart.IS_START_NEW_CYCLE, cart.COMMERCIAL_STRUCTURE_CODE, cart.GEOGRAPHICAL_STRUCTURE_CODE, cart.CYCLE_CODE, item.PRODUCT_PRICE, item.PRODUCT_QTY, seller.NOME "
                    + "FROM CART cart "
                    + " INNER JOIN ( SELECT SELLER_ID, SUM(PRODUCT_PRICE * PRODUCT_QTY) as PRODUCT_PRICE, SUM(PRODUCT_QTY) as PRODUCT_QTY,SELLER_ID FROM CartItens cart "
                    +" GROUP BY SELLER_ID) item ON item.SELLER_ID = cart.SELLER_ID "
                    + " INNER JOIN CONSULTOR seller "
                    + " ON cart.SELLER_ID = seller.CODE "
                    + "GROUP BY  cart.SELLER_ID, cart.ACCOUNT_CODE, cart.BUSINESS_MODEL_CODE, cart.DISTRIBUTION_CENTER_CODE, cart.CREDIT_DATA_LIMIT, cart.MINIMUN_SCORE, cart.IS_WITHDRAWAL_CENTER, cart.IS_START_NEW_CYCLE, cart.COMMERCIAL_STRUCTURE_CODE, cart.GEOGRAPHICAL_STRUCTURE_CODE, cart.CYCLE_CODE, seller.NOME", null);

            if (cursor.moveToFirst()) {
                do {
                    Cart currentCart = new Cart();
                    // Columns are looked up by name here, so the order of the SELECT list does not
                    // matter. Each name must still appear in it, or getColumnIndex returns -1 and
                    // the read throws.
                    currentCart.setSellerId(cursor.getInt(cursor.getColumnIndex("SELLER_ID")));
                    currentCart.setAccountCode(cursor.getInt(cursor.getColumnIndex("ACCOUNT_CODE")));
                    currentCart.setBusinessModelCode(cursor.getInt(cursor.getColumnIndex("BUSINESS_MODEL_CODE")));
                    currentCart.setDistributionCenterCode(cursor.getInt(cursor.getColumnIndex("DISTRIBUTION_CENTER_CODE")));
                    currentCart.setCreditDataLimit(cursor.getDouble(cursor.getColumnIndex("CREDIT_DATA_LIMIT")));
                    currentCart.setMinimumScore(cursor.getDouble(cursor.getColumnIndex("MINIMUN_SCORE")));
                    // Flags count as true only when stored as exactly 1, which is how
                    // ContentValues writes a Boolean true.
                    currentCart.setIsWithdrawalCenter(cursor.getInt(cursor.getColumnIndex("IS_WITHDRAWAL_CENTER")) == 1);
                    currentCart.setTotalAmount(cursor.getDouble(cursor.getColumnIndex("PRODUCT_PRICE")));
                    currentCart.setTotalQuantity(cursor.getInt(cursor.getColumnIndex("PRODUCT_QTY")));
                    currentCart.setSellerName(cursor.getString(cursor.getColumnIndex("NOME")));
                    currentCart.setCycleCode(cursor.getInt(cursor.getColumnIndex("CYCLE_CODE")));
                    currentCart.setStartNewCycle(cursor.getInt(cursor.getColumnIndex("IS_START_NEW_CYCLE")) == 1);


                    // A NULL column, written when the list was null or empty at save time, leaves
                    // the cart's list setter uncalled.
                    String commercialStructureCode = cursor.getString(cursor.getColumnIndex("COMMERCIAL_STRUCTURE_CODE"));
                    if (commercialStructureCode != null)
                    {
                        currentCart.setCommercialStructureCodes(new ArrayList<Integer>());
                        // Reverses the format createCart writes. For example, "12, 34" splits into
                        // "12" and " 34", which trim to [12, 34]. A non-numeric piece makes
                        // Integer.valueOf throw, and the whole method then returns null.
                        List<String> comercialCodeAux =  Arrays.asList(commercialStructureCode.split(","));
                        for (String comercialAux : comercialCodeAux)
                            currentCart.getCommercialStructureCodes().add(Integer.valueOf(comercialAux.trim()));
                    }

                    String geographicalStructureCode = cursor.getString(cursor.getColumnIndex("GEOGRAPHICAL_STRUCTURE_CODE"));
                    if (geographicalStructureCode != null)
                    {
                        currentCart.setGeographicalStructureCodes(new ArrayList<Integer>());
                        List<String> geographicalCodeAux =  Arrays.asList(geographicalStructureCode.split(","));
                        for (String geographicalAux : geographicalCodeAux)
                            currentCart.getGeographicalStructureCodes().add(Integer.valueOf(geographicalAux.trim()));
                    }

                    carts.add(currentCart);
                } while (cursor.moveToNext());
            }

            db.close();
            cursor.close();
            return carts;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Inserts a new header row and returns true unless an exception occurs. Nothing checks for an
     * existing CART row for the seller, so calling this twice stores two rows, which getCart and
     * getCarts would then both see.
     */
    public  boolean createCart (Cart currentCart){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();

            values.put("SELLER_ID", currentCart.getSellerId());
            values.put("ACCOUNT_CODE", currentCart.getAccountCode());
            values.put("CREDIT_DATA_LIMIT", currentCart.getCreditDataLimit());
            values.put("MINIMUN_SCORE", currentCart.getMinimumScore());
            values.put("BUSINESS_MODEL_CODE", currentCart.getBusinessModelCode());
            values.put("DISTRIBUTION_CENTER_CODE", currentCart.getDistributionCenterCode());
            values.put("IS_WITHDRAWAL_CENTER", currentCart.isWithdrawalCenter());
            values.put("CYCLE_CODE", currentCart.getCycleCode());
            values.put("IS_START_NEW_CYCLE", currentCart.isStartNewCycle());

            // List.toString gives "[12, 34]", and the substring strips the brackets to store "12,
            // 34", the form that getCart and getCarts split on commas. A null or empty list leaves
            // the column unset, so it is stored as NULL.
            if (currentCart.getGeographicalStructureCodes() != null && !currentCart.getGeographicalStructureCodes().isEmpty()) {
                String geographicalStructureCode = currentCart.getGeographicalStructureCodes().toString();
                values.put("GEOGRAPHICAL_STRUCTURE_CODE", geographicalStructureCode.substring(1, geographicalStructureCode.length() - 1));
            }

            if (currentCart.getCommercialStructureCodes() != null && !currentCart.getCommercialStructureCodes().isEmpty()) {
                String commercialStructureCode = currentCart.getCommercialStructureCodes().toString();

                values.put("COMMERCIAL_STRUCTURE_CODE", commercialStructureCode.substring(1, commercialStructureCode.length() - 1));
            }

            db.insert("CART", null, values);
        } catch (Exception e){
            return false;
        }  finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Rewrites the header of every CART row with this SELLER_ID. The seller id itself is the match
     * key and is never changed.
     */
    public  boolean updateCart (Cart currentCart){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ACCOUNT_CODE", currentCart.getAccountCode());
            values.put("CREDIT_DATA_LIMIT", currentCart.getCreditDataLimit());
            values.put("MINIMUN_SCORE", currentCart.getMinimumScore());
            values.put("BUSINESS_MODEL_CODE", currentCart.getBusinessModelCode());
            values.put("DISTRIBUTION_CENTER_CODE", currentCart.getDistributionCenterCode());
            values.put("IS_WITHDRAWAL_CENTER", currentCart.isWithdrawalCenter());
            values.put("CYCLE_CODE", currentCart.getCycleCode());
            values.put("IS_START_NEW_CYCLE", currentCart.isStartNewCycle());

            // An empty or null list skips the column, so the previously stored codes remain rather
            // than being cleared.
            if (currentCart.getGeographicalStructureCodes() != null && !currentCart.getGeographicalStructureCodes().isEmpty()) {
                String geographicalStructureCode = currentCart.getGeographicalStructureCodes().toString();
                values.put("GEOGRAPHICAL_STRUCTURE_CODE", geographicalStructureCode.substring(1, geographicalStructureCode.length() - 1));
            }

            if (currentCart.getCommercialStructureCodes() != null && !currentCart.getCommercialStructureCodes().isEmpty()) {
                String commercialStructureCode = currentCart.getCommercialStructureCodes().toString();

                values.put("COMMERCIAL_STRUCTURE_CODE", commercialStructureCode.substring(1, commercialStructureCode.length() - 1));
            }
            // Returns true even when no row matched, because the update count is ignored.
            db.update("CART", values, "SELLER_ID=?", new String[] {String.valueOf(currentCart.getSellerId())});
        } catch (Exception e){
            return false;
        }  finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }


    /**
     * Loads one seller's cart header together with the seller's NOME. It returns null when there
     * is no CART row, when no CONSULTOR has a matching CODE, or on an exception. Unlike getCarts,
     * it does not set the total amount or quantity.
     */
    public Cart getCart(long currentSellerId){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            Cursor cursor = db.rawQuery("SELECT  cart.*,  seller.NOME "
                    + "FROM CART cart "
                    + " INNER JOIN CONSULTOR seller "
                    + "     ON cart.SELLER_ID = seller.CODE "
                    + "WHERE cart.SELLER_ID = " + currentSellerId
                    , null);
            // Only the first row is used if the seller has several CART rows.
            if (cursor.moveToFirst()) {

                Cart currentCart = new Cart();
                currentCart.setSellerId(cursor.getInt(cursor.getColumnIndex("SELLER_ID")));
                currentCart.setAccountCode(cursor.getInt(cursor.getColumnIndex("ACCOUNT_CODE")));
                currentCart.setBusinessModelCode(cursor.getInt(cursor.getColumnIndex("BUSINESS_MODEL_CODE")));
                currentCart.setDistributionCenterCode(cursor.getInt(cursor.getColumnIndex("DISTRIBUTION_CENTER_CODE")));
                currentCart.setCreditDataLimit(cursor.getDouble(cursor.getColumnIndex("CREDIT_DATA_LIMIT")));
                currentCart.setMinimumScore(cursor.getDouble(cursor.getColumnIndex("MINIMUN_SCORE")));
                currentCart.setIsWithdrawalCenter(cursor.getInt(cursor.getColumnIndex("IS_WITHDRAWAL_CENTER")) == 1);
                currentCart.setSellerName(cursor.getString(cursor.getColumnIndex("NOME")));
                currentCart.setCycleCode(cursor.getInt(cursor.getColumnIndex("CYCLE_CODE")));
                currentCart.setStartNewCycle(cursor.getInt(cursor.getColumnIndex("IS_START_NEW_CYCLE")) == 1);


                String commercialStructureCode = cursor.getString(cursor.getColumnIndex("COMMERCIAL_STRUCTURE_CODE"));
                if (commercialStructureCode != null)
                {
                    currentCart.setCommercialStructureCodes(new ArrayList<Integer>());
                    List<String> comercialCodeAux =  Arrays.asList(commercialStructureCode.split(","));
                    for (String comercialAux : comercialCodeAux)
                        currentCart.getCommercialStructureCodes().add(Integer.valueOf(comercialAux.trim()));
                }

                String geographicalStructureCode = cursor.getString(cursor.getColumnIndex("GEOGRAPHICAL_STRUCTURE_CODE"));
                if (geographicalStructureCode != null)
                {
                    currentCart.setGeographicalStructureCodes(new ArrayList<Integer>());
                    List<String> geographicalCodeAux =  Arrays.asList(geographicalStructureCode.split(","));
                    for (String geographicalAux : geographicalCodeAux)
                        currentCart.getGeographicalStructureCodes().add(Integer.valueOf(geographicalAux.trim()));
                }

                // The cursor is closed before the early return; the finally block still closes the
                // database.
                cursor.close();

                return currentCart;
            }

            cursor.close();

        } catch (Exception e){
            return null;
        } finally {
            if(db != null)
                db.close();
        }

        return  null;
    }


    /**
     * Removes only the header row. The seller's CartItens rows remain until deleteCartItens is
     * also called, and while they remain getCarts skips the seller because the inner join finds no
     * CART row.
     */
    public boolean deleteCart(int  sellerId){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            db.delete("CART", "SELLER_ID=?", new String[] {String.valueOf(sellerId)});
        } catch (Exception e){
            return  false;
        }  finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Deletes all item rows for the seller, leaving the CART header in place. getCarts skips a
     * header with no items.
     */
    public boolean deleteCartItens(int  sellerId){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            db.delete("CartItens", "SELLER_ID=?", new String[] {String.valueOf(sellerId)});
        } catch (Exception e){
            return  false;
        }  finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Empties both cart tables but leaves CONSULTOR and the message tables untouched. Exceptions
     * are swallowed; if the CART delete throws, the CartItens delete is skipped.
     */
    public void deleteAll(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            db.delete("CART", null,null);
            db.delete("CartItens", null, null);
        } catch (Exception e){

        }  finally {
            if (db != null) {
                db.close();
            }
        }
    }

}
