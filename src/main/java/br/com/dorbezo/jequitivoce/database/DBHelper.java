/*
 * Creates and versions the app's local SQLite schema through SQLiteOpenHelper. On the first open,
 * onCreate builds seven tables. When the stored version is lower than DATABASE_VERSION, onUpgrade
 * drops all of them and builds them again. None of the tables declares a primary key, unique
 * constraint or foreign key, so SQLite accepts duplicate or unmatched rows, and any such rule must
 * be kept by the code that writes them. Readers that fetch cursor columns by position depend on
 * the column order written here.
 */
package br.com.dorbezo.jequitivoce.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorbezo.jequitivoce.util.Constantes;

@SuppressWarnings("All")
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which here
     * erases every table's data. Lowering it below an installed version makes the default
     * onDowngrade throw.
     */
    private static final int DATABASE_VERSION = 45;
    private static  final String DATABASE_NAME = Constantes.DB_JQVC;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CONSULTOR.CODE is the column that CarrinhoRepositorio joins against CART.SELLER_ID to
        // get the seller's NOME.
        String query = "CREATE TABLE CONSULTOR(" +
                "ID INTEGER," +
                "NOME TEXT, " +
                "COD_PAIS TEXT, " +
                "DDD TEXT, " +
                "TELEFONE TEXT, " +
                "VALOR_CUSTOM INTEGER, " +
                "CPF TEXT, " +
                "ID_CONTATO INTEGER, " +
                "AVATAR TEXT, " +
                "TOKEN TEXT, " +
                "SENHA TEXT, " +
                "KEY_SGI TEXT, " +
                " CODE INTEGER, " +
                " CARGO TEXT, " +
                " KEY_JQVC TEXT, " +
                "KEY_ENDERECO TEXT, " +
                "KEY_EMAIL TEXT, " +
                "KEY_CELULAR TEXT, " +
                "KEY_LEADER_CODE INTEGER, " +
                "KEY_LEADER_NAME TEXT " +
                "  ) ";
        db.execSQL(query);
        query = "CREATE TABLE MENSAGEM(" +
                "ID_MENSAGEM INTEGER," +
                "DATA_ENVIO TEXT, " +
                "MENSAGEM TEXT, " +
                "CLIENTE_LIDA INTEGER, " +
                "LIDO_CLIENTE INTEGER, " +
                "LIDO_OPERADOR INTEGER " +
                "  ) ";
        db.execSQL(query);
        query = "CREATE TABLE PRODUTOS(" +
                "CODIGO INTEGER," +
                "NOME TEXT," +
                "DESCRICAO TEXT," +
                "PRECO_DE REAL," +
                "PRECO_POR REAL," +
                "IMAGEM TEXT," +
                "CODIGO_CATEGORIA TEXT" +
                ")";
        db.execSQL(query);
        query = "CREATE TABLE CATEGORIAS(" +
                "CODIGO TEXT," +
                "NOME TEXT" +
                ")";
        db.execSQL(query);

        // PRODUCT_PRICE is TEXT, yet the repository multiplies it by PRODUCT_QTY; SQLite converts
        // numeric-looking text during arithmetic. getCartItens reads these eight columns by index
        // 0 to 7, so their order must not change.
        query = "CREATE TABLE CartItens(" +
                "SELLER_ID INTEGER," +
                "PRODUCT_ID INTEGER," +
                "PRODUCT_NAME TEXT, " +
                "PRODUCT_DESCRIPTION TEXT, " +
                "PRODUCT_PRICE TEXT, " +
                "PRODUCT_IMG TEXT, " +
                "PRODUCT_QTY INTEGER," +
                "PRODUCT_CATEGORIE INTEGER " +
                "  ) ";
        db.execSQL(query);

        // The two structure-code columns hold comma-separated integer lists as text, and the two
        // IS_ columns hold 0 or 1.
        String cartTable = "CREATE TABLE CART("
                + "SELLER_ID INTEGER,"
                + "ACCOUNT_CODE INTEGER,"
                + "CREDIT_DATA_LIMIT REAL,"
                + "MINIMUN_SCORE REAL,"
                + "BUSINESS_MODEL_CODE INTEGER,"
                + "DISTRIBUTION_CENTER_CODE INTEGER,"
                + "IS_WITHDRAWAL_CENTER INTEGER,"
                + "GEOGRAPHICAL_STRUCTURE_CODE TEXT, "
                + "COMMERCIAL_STRUCTURE_CODE TEXT, "
                + "CYCLE_CODE INTEGER,"
                + "IS_START_NEW_CYCLE INTEGER "
                + " )";
        db.execSQL(cartTable);

        // The declared type LONG contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB,
        // so SQLite gives TIMETOKEN NUMERIC affinity.
        String messageTable = "CREATE TABLE MESSAGE("
                + "CHANNEL_ID TEXT,"
                + "SENDER INTEGER,"
                + "MESSAGE TEXT,"
                + "READ_MESSAGE INTEGER,"
                + "TIMESTAMP TEXT,"
                + "TIMETOKEN LONG "
                + " )";
        db.execSQL(messageTable);
    }

    /**
     * Ignores oldVersion and newVersion: every upgrade drops all seven tables, losing local data
     * such as carts and their items, and then rebuilds them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS CONSULTOR");
        db.execSQL("DROP TABLE IF EXISTS MENSAGEM");
        db.execSQL("DROP TABLE IF EXISTS PRODUTOS");
        db.execSQL("DROP TABLE IF EXISTS CATEGORIAS");
        db.execSQL("DROP TABLE IF EXISTS CartItens");
        db.execSQL("DROP TABLE IF EXISTS CART");
        db.execSQL("DROP TABLE IF EXISTS MESSAGE");

        // Must come after the drops, otherwise the CREATE TABLE statements fail because the tables
        // still exist. Any table added to onCreate needs a matching DROP above.
        onCreate(db);
    }


}
