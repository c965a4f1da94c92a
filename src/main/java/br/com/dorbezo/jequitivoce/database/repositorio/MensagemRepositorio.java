/*
 * Keeps chat messages in the local SQLite table MENSAGEM, keyed by ID_MENSAGEM, and turns rows
 * back into Mensagem objects. Each method opens its own handle from DBHelper and closes it. Most
 * failures become a dialog through UtilAlert or a log line instead of an exception, so callers get
 * an empty list or null rather than an error. insert calls getMensagemById first, so a message
 * that arrives twice is stored once.
 */
package br.com.dorbezo.jequitivoce.database.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.dorbezo.jequitivoce.database.DBHelper;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import java.util.ArrayList;

public class MensagemRepositorio {

	private Context context;
	private DBHelper dbHelper;

	public MensagemRepositorio(Context context) {
		this.context = context;
		this.dbHelper = new DBHelper(context);
	}

	/**
	 * Skips an id already stored. A failed lookup also returns null, so in that case the insert is
	 * still tried.
	 */
	public void insert(Mensagem mensagem) {

		SQLiteDatabase db = null;

		//Verifica se mensagem já existe
		if (getMensagemById(mensagem.getIdMensagemVoce()) != null) {
			return;
		}

		try {
			db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("ID_MENSAGEM", mensagem.getIdMensagemVoce());
			values.put("DATA_ENVIO", mensagem.getDataEnvio());
			values.put("MENSAGEM", mensagem.getMensagem());
			values.put("CLIENTE_LIDA", mensagem.getClienteLida());
			values.put("LIDO_CLIENTE", mensagem.getLidoCliente());
			values.put("LIDO_OPERADOR", mensagem.getLidoOperador());

			db.insert("MENSAGEM", null, values);

		} catch (Exception e) {
			// A failed insert is only logged; the caller is not told.
			Log.i("LOG", "MensagemRepositorio error ->> não foi possivel inserir salvar a mensagem");
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Unlike the other methods here, exceptions from this one reach the caller.
	 */
	public void delete(int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("MENSAGEM", "ID_MENSAGEM= ?", new String[]{String.valueOf(id)});
		db.close();
	}

	public void deleteAll() {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete("MENSAGEM", null, null);
			db.close();
		} catch (Exception e) {
			UtilAlert.showMessageDialog(context, "Error ao tentar deletar.  \nDetalhes: " + e.getMessage(), "FECHAR", "Aviso", false);
		}
	}

	/**
	 * Rewrites the row with the same id, taking CLIENTE_LIDA from the argument rather than from
	 * the message, so a caller can mark a message read without changing the object first. When no
	 * row has that id, nothing changes.
	 */
	public void update(Mensagem mensagem, int clienteLida) {

		SQLiteDatabase db = null;

		try {

			db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("ID_MENSAGEM", mensagem.getIdMensagemVoce());
			values.put("DATA_ENVIO", mensagem.getDataEnvio());
			values.put("MENSAGEM", mensagem.getMensagem());
			values.put("CLIENTE_LIDA", clienteLida);
			values.put("LIDO_CLIENTE", mensagem.getLidoCliente());
			values.put("LIDO_OPERADOR", mensagem.getLidoOperador());

			db.update(
					"MENSAGEM",
					values,
					"ID_MENSAGEM = ?",
					new String[]{String.valueOf(mensagem.getIdMensagemVoce())});

		} catch (Exception e) {
			UtilAlert.showMessageDialog(context, "Error ao tentar alterar dados consultor_apagar local. \nDetalhes: " + e, "FECHAR", "Aviso", false);
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public ArrayList<Mensagem> getMensagem(int clienteLida) {

		Cursor cursor = null;
		String selectQuery;
		SQLiteDatabase db = null;
		ArrayList<Mensagem> arrayMensagem = new ArrayList<>();

		try {

			selectQuery = "SELECT  * FROM MENSAGEM";
			// Only 0 and 1 filter on CLIENTE_LIDA; any other value, for example -1, returns every
			// message.
			if (clienteLida == 0 || clienteLida == 1) {
				selectQuery = "SELECT  * FROM MENSAGEM WHERE CLIENTE_LIDA= " + clienteLida;
			}

			db = this.dbHelper.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					Mensagem msg = new Mensagem();
					// Columns are read by position, in the same order that insert writes them.
					msg.setIdMensagemVoce(cursor.getInt(0));
					msg.setDataEnvio(cursor.getString(1));
					msg.setMensagem(cursor.getString(2));
					msg.setClienteLida(cursor.getInt(3));
					msg.setLidoCliente(cursor.getInt(4));
					msg.setLidoOperador(cursor.getInt(5));
					arrayMensagem.add(msg);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// On error the list still holds the rows read before the failure.
			UtilAlert.showMessageDialog(context, "Error ao tentar carregar as mensagens local." + "\n" + "Detalhes: " + e.getMessage(), "FECHAR", "Aviso", false);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return arrayMensagem;
	}

	/**
	 * Returns null when no row has the id or the query fails, and insert treats both cases as not
	 * yet stored.
	 */
	public Mensagem getMensagemById(int idMensagem) {

		String selectQuery;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Mensagem mensagem = null;

		try {

			selectQuery = "SELECT  * FROM MENSAGEM WHERE ID_MENSAGEM = " + idMensagem;
			db = this.dbHelper.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				mensagem = new Mensagem();
				mensagem.setIdMensagemVoce(cursor.getInt(0));
				mensagem.setDataEnvio(cursor.getString(1));
				mensagem.setMensagem(cursor.getString(2));
				mensagem.setClienteLida(cursor.getInt(3));
				mensagem.setLidoCliente(cursor.getInt(4));
				mensagem.setLidoOperador(cursor.getInt(5));
			}
		} catch (Exception e) {
			UtilAlert.showMessageDialog(context, "Error ao tentar carregar as mensagens local. \nDetalhes: " + e.getMessage(), "FECHAR", "Aviso", false);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return mensagem;
	}
}
