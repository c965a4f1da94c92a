/*
 * Keeps a local SQLite copy of products per category in the PRODUTOS table. insertProdutos
 * replaces one category's rows inside a single transaction. getProductosByCategoria reads them
 * back by rebuilding each row as JSON and passing it through Gson. Each method opens and closes
 * the database itself, so calls do not depend on each other's state.
 */
package br.com.dorbezo.jequitivoce.database.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.dorbezo.jequitivoce.api.jqcv.model.Produto;
import br.com.dorbezo.jequitivoce.database.DBHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

// offline cache of the catalogue, one set of products per category
public class ProdutosRepositorio {
    private DBHelper dbHelper;
    private Gson gson = new Gson();

    public ProdutosRepositorio(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void insertProdutos(String codigoCategoria, List<Produto> produtos) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // Deletes this category's rows first, so a refresh replaces the category instead of
            // appending to it. Rows of other categories are untouched.
            db.delete("PRODUTOS", "CODIGO_CATEGORIA = ?", new String[]{codigoCategoria});
            for (Produto produto : produtos) {
                ContentValues values = new ContentValues();
                values.put("CODIGO", produto.getCodigo());
                values.put("NOME", produto.getNome());
                values.put("DESCRICAO", produto.getDescricao());
                values.put("PRECO_DE", produto.getPrecoDe());
                values.put("PRECO_POR", produto.getPrecoPor());
                // Stores the image list as JSON text. A null list is written as the text "null",
                // which reads back as a null list.
                values.put("IMAGEM", gson.toJson(produto.getImagem()));
                values.put("CODIGO_CATEGORIA", codigoCategoria);
                db.insert("PRODUTOS", null, values);
            }
            // Without this mark, endTransaction rolls back. If an exception is thrown mid-loop,
            // the delete is undone too and the previous rows of the category remain.
            db.setTransactionSuccessful();
        } finally {
            // Runs even after an exception, so the transaction is always ended before the database
            // is closed.
            db.endTransaction();
            db.close();
        }
    }

    public List<Produto> getProductosByCategoria(String codigoCategoria) {
        List<Produto> produtos = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT CODIGO, NOME, DESCRICAO, PRECO_DE, PRECO_POR, IMAGEM FROM PRODUTOS WHERE CODIGO_CATEGORIA = ?",
                new String[]{codigoCategoria});

        // Each row becomes a JsonObject keyed like Produto's fields. Gson can then fill the
        // private fields, which have no setters.
        while (cursor.moveToNext()) {
            // rebuilt with the same keys the JQCV API sends
            JsonObject json = new JsonObject();
            json.addProperty("codigo", cursor.getInt(0));
            json.addProperty("nome", cursor.getString(1));
            json.addProperty("descricao", cursor.getString(2));
            json.addProperty("precoDe", cursor.getDouble(3));
            json.addProperty("precoPor", cursor.getDouble(4));
            // Parses the stored image text back into a JSON tree, so it deserializes as a list of
            // Imagem.
            json.add("imagem", new JsonParser().parse(cursor.getString(5)));
            produtos.add(gson.fromJson(json, Produto.class));
        }

        cursor.close();
        db.close();
        // Returns an empty list, not null, when the category has no cached rows.
        return produtos;
    }
}
