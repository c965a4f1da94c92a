/*
 * Stores consultant records in the local SQLite table CONSULTOR and reads them back as Consultor
 * objects. Each public method gets its own database handle from DBHelper and closes it at the end
 * of its normal path. Writes map fields through setValues or an inline copy of it, and reads map
 * columns back by position, so both sides depend on the same twenty-column order. insert also puts
 * the saved consultor and its team into the Sessao singleton, and update ends by calling delete
 * and insert, so it refreshes that session as well.
 */
package br.com.dorbezo.jequitivoce.database.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import br.com.dorbezo.jequitivoce.database.DBHelper;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import java.util.ArrayList;
import java.util.List;

public class ConsultorRepositorio {

	/**
	 * Used only to show error dialogs from the methods that catch their own exceptions.
	 */
	private Context context;
	/**
	 * Source of every database handle here; each method opens a fresh handle and closes it itself,
	 * so no handle is shared between calls.
	 */
	private DBHelper dbHelper;

	public ConsultorRepositorio(Context context) {
		this.context = context;
		this.dbHelper = new DBHelper(context);
	}

	/**
	 * Inserts the consultor, then each team member, and returns the row id of the consultor's own
	 * insert, or -1 when SQLite rejected it, since SQLiteDatabase.insert reports failure by
	 * returning -1 rather than throwing. Only a successful insert of the consultor makes it the
	 * session consultor. Other exceptions propagate to the caller.
	 */
	public int insert(Consultor consultor) throws Exception {

		long responseInsert = 0;
		SQLiteDatabase db = null;

		//inserir consultor que acabou de logar
		ContentValues values = setValues(consultor);
		db = dbHelper.getWritableDatabase();
		responseInsert = db.insert("CONSULTOR", null, values);

		if(responseInsert != -1){
			//SETAR SESSÃO ....
			Sessao.getInstance().setConsultor(consultor);
		}

		//insere consultores abaixo, no banco local
		if(consultor.getTeam() != null && consultor.getTeam().length > 0) {
			// Each team member becomes its own row through the same column mapping; the result of
			// each member insert is not checked and the loop goes on.
			for (int i = 0; i < consultor.getTeam().length; i++) {
				ContentValues valuesConsultores = setValues(consultor.getTeam()[i]);
				db = ((db == null) ? dbHelper.getWritableDatabase() : db);
				db.insert("CONSULTOR", null, valuesConsultores);
			}
			// The team array is attached to whichever consultor the session holds at this point,
			// which after a successful insert above is the one just passed in.
			Sessao.getInstance().getConsultor().setTeam(consultor.getTeam());
		}
		// One close covers the consultor and all team inserts, because they share the handle
		// opened above.
		if(db!=null) db.close();

		// The long row id is cast to int; -1 stays -1.
		return (int) responseInsert;
	}

	@NonNull
	private ContentValues setValues(Consultor consultor) {
		ContentValues values = new ContentValues();
		values.put("ID", consultor.getId());
		values.put("NOME", consultor.getNome());
		values.put("COD_PAIS", consultor.getCodPais());
		values.put("DDD", consultor.getDdd());
		values.put("TELEFONE", consultor.getTelefone());
		values.put("VALOR_CUSTOM", consultor.getValorOpcaoCustom());
		values.put("CPF", consultor.getCpf());
		values.put("ID_CONTATO", consultor.getIdContato());
		values.put("AVATAR", consultor.getAvatarUrl());
		values.put("TOKEN", consultor.getTokenGera());
		values.put("SENHA", consultor.getSenha());
		values.put("KEY_SGI", consultor.getKey());
		values.put("CODE", consultor.getCodeJequiti());
		values.put("CARGO", consultor.getCargo());
		values.put("KEY_JQVC", consultor.getTokenJQVC());
		values.put("KEY_ENDERECO", consultor.getEndereco());
		values.put("KEY_EMAIL", consultor.getEmail());
		values.put("KEY_CELULAR", consultor.getCelular());
		values.put("KEY_LEADER_CODE", consultor.getLeaderCode());
		values.put("KEY_LEADER_NAME", consultor.getLeaderName());
		return values;
	}

	public void delete(int id){
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete("CONSULTOR", null, null);//apaga todos os consultores, o id não é usado
			db.close();
		}catch (Exception e){
			// Failure is shown only as a dialog, so the method returns normally either way and the
			// caller cannot tell whether rows were removed.
			UtilAlert.showMessageDialog(context, "Error ao tentar deletar.  \nDetalhes: " + e.getMessage(), "FECHAR", "Aviso", false);
		}
	}

	/**
	 * Writes the consultor over the row with the same ID, then rebuilds the table from this
	 * consultor through delete and insert.
	 */
	public void update(Consultor consultor){

		SQLiteDatabase db = null;

		try{

			db = dbHelper.getWritableDatabase();

			// Same twenty columns as setValues, ID included.
			ContentValues values = new ContentValues();
			values.put("ID", consultor.getId());
			values.put("NOME", consultor.getNome());
			values.put("COD_PAIS", consultor.getCodPais());
			values.put("DDD", consultor.getDdd());
			values.put("TELEFONE", consultor.getTelefone());
			values.put("VALOR_CUSTOM", consultor.getValorOpcaoCustom());
			values.put("CPF", consultor.getCpf());
			values.put("ID_CONTATO", consultor.getIdContato());
			values.put("AVATAR", consultor.getAvatarUrl());
			values.put("TOKEN", consultor.getTokenGera());
			values.put("SENHA", consultor.getSenha());
			values.put("KEY_SGI", consultor.getKey());
			values.put("CODE", consultor.getCodeJequiti());
			values.put("CARGO", consultor.getCargo());
			values.put("KEY_JQVC", consultor.getTokenJQVC());
			values.put("KEY_ENDERECO", consultor.getEndereco());
			values.put("KEY_EMAIL", consultor.getEmail());
			values.put("KEY_CELULAR", consultor.getCelular());
			values.put("KEY_LEADER_CODE", consultor.getLeaderCode());
			values.put("KEY_LEADER_NAME", consultor.getLeaderName());

			long idUpdate = db.update(
					"CONSULTOR",
					values,
					"ID= ?",
					new String[] { String.valueOf(consultor.getId()) });

			// SQLiteDatabase.update returns the number of rows changed, so this branch also runs
			// when no row matched (0). It then removes every row through delete and reinserts the
			// consultor and its team, which resets the session consultor as insert does.
			if(idUpdate != -1){
				delete(consultor.getId());
				insert(consultor);
			}

		}catch (Exception e){
			// Exceptions thrown by insert, which declares them, are caught here too.
			UtilAlert.showMessageDialog(context,  "Error ao tentar alterar dados consultor_apagar local. \n +Detalhes: " + e, "FECHAR", "Aviso",  false);
		}finally {
			if (db != null) db.close();
		}
	}

	/**
	 * Updates the row whose ID matches, leaving ID, KEY_LEADER_CODE and KEY_LEADER_NAME as stored;
	 * unlike update, it neither touches the session nor rebuilds the table.
	 */
	public void updateKey(Consultor consultor){

		SQLiteDatabase db = null;

		try{

			db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("NOME", consultor.getNome());
			values.put("COD_PAIS", consultor.getCodPais());
			values.put("DDD", consultor.getDdd());
			values.put("TELEFONE", consultor.getTelefone());
			values.put("VALOR_CUSTOM", consultor.getValorOpcaoCustom());
			values.put("CPF", consultor.getCpf());
			values.put("ID_CONTATO", consultor.getIdContato());
			values.put("AVATAR", consultor.getAvatarUrl());
			values.put("TOKEN", consultor.getTokenGera());
			values.put("SENHA", consultor.getSenha());
			values.put("KEY_SGI", consultor.getKey());
			values.put("CODE", consultor.getCodeJequiti());
			values.put("CARGO", consultor.getCargo());
			values.put("KEY_JQVC", consultor.getTokenJQVC());
			values.put("KEY_ENDERECO", consultor.getEndereco());
			values.put("KEY_EMAIL", consultor.getEmail());
			values.put("KEY_CELULAR", consultor.getCelular());

			long idUpdate = db.update(
					"CONSULTOR",
					values,
					"ID= ?",
					new String[] { String.valueOf(consultor.getId()) });

			// The value is the count of changed rows; nothing after this depends on it.
			if(idUpdate != -1){
				System.out.print("aq");
			}

		}catch (Exception e){
			UtilAlert.showMessageDialog(context,  "Error ao tentar alterar dados consultor_apagar local. \n +Detalhes: " + e, "FECHAR", "Aviso",  false);
		}finally {
			if (db != null) db.close();
		}
	}

	/**
	 * Returns every row whose CARGO equals strCargo. Exceptions propagate to the caller, and in
	 * that case the handle is not closed here.
	 */
	public Consultor[] getConsultor(String strCargo) throws Exception{

		String selectQuery = "SELECT  * FROM CONSULTOR WHERE CARGO = ?";
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(strCargo) });
		// The array is sized from the cursor's row count, so no match gives an empty array, not
		// null, and every slot is filled by the loop.
		Consultor[] arrayConsultor = new Consultor[cursor.getCount()];
		int postion = 0;
		if (cursor.moveToFirst()) {
			do {

				Consultor consultor = new Consultor();
				// Positional reads 0 to 19 rely on the table's columns being in the order
				// setValues writes them.
				consultor.setId(cursor.getInt(0));
				consultor.setNome(cursor.getString(1));
				consultor.setCodPais(cursor.getString(2));
				consultor.setDdd(cursor.getInt(3));
				consultor.setTelefone(cursor.getString(4));
				consultor.setValorOpcaoCustom(cursor.getInt(5));
				consultor.setCpf(cursor.getString(6));
				consultor.setIdContato(cursor.getInt(7));
				consultor.setAvatarUrl(cursor.getString(8));
				consultor.setTokenGera(cursor.getString(9));
				consultor.setSenha(cursor.getString(10));
				consultor.setKey(cursor.getString(11));
				consultor.setCodeJequiti(cursor.getInt(12));
				consultor.setCargo(cursor.getString(13));
				consultor.setTokenJQVC(cursor.getString(14));
				consultor.setEndereco(cursor.getString(15));
				consultor.setEmail(cursor.getString(16));
				consultor.setCelular(cursor.getString(17));
				consultor.setLeaderCode(cursor.getInt(18));
				consultor.setLeaderName(cursor.getString(19));

				arrayConsultor[postion] = consultor;

				postion ++;
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return arrayConsultor;
	}

	/**
	 * Returns the first row the query yields, or null when the table is empty; the query has no
	 * ORDER BY, so with several rows, for example after insert stored a team, which row comes
	 * first is not fixed by the query.
	 */
	public Consultor getConsultor() throws Exception {
		String selectQuery = "SELECT  * FROM CONSULTOR";

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {

			Consultor consultor = new Consultor();
			consultor.setId(cursor.getInt(0));
			consultor.setNome(cursor.getString(1));
			consultor.setCodPais(cursor.getString(2));
			consultor.setDdd(cursor.getInt(3));
			consultor.setTelefone(cursor.getString(4));
			consultor.setValorOpcaoCustom(cursor.getInt(5));
			consultor.setCpf(cursor.getString(6));
			consultor.setIdContato(cursor.getInt(7));
			consultor.setAvatarUrl(cursor.getString(8));
			consultor.setTokenGera(cursor.getString(9));
			consultor.setSenha(cursor.getString(10));
			consultor.setKey(cursor.getString(11));
			consultor.setCodeJequiti(cursor.getInt(12));
			consultor.setCargo(cursor.getString(13));
			consultor.setTokenJQVC(cursor.getString(14));
			consultor.setEndereco(cursor.getString(15));
			consultor.setEmail(cursor.getString(16));
			consultor.setCelular(cursor.getString(17));
			consultor.setLeaderCode(cursor.getInt(18));
			consultor.setLeaderName(cursor.getString(19));

			cursor.close();
			db.close();

			return consultor;
		}

		cursor.close();
		db.close();

		return null;
	}

	/**
	 * Never returns null: when no row has a matching CODE, the Consultor built above comes back
	 * with only its default field values.
	 */
	public Consultor getConsultorByCodeJequiti(int intCodeJequiti) throws Exception {
		Consultor consultor = new Consultor();

		String selectQuery = "SELECT  * FROM CONSULTOR WHERE CODE = " + intCodeJequiti;

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// Only the first matching row is read.
		if (cursor.moveToFirst()) {

			consultor.setId(cursor.getInt(0));
			consultor.setNome(cursor.getString(1));
			consultor.setCodPais(cursor.getString(2));
			consultor.setDdd(cursor.getInt(3));
			consultor.setTelefone(cursor.getString(4));
			consultor.setValorOpcaoCustom(cursor.getInt(5));
			consultor.setCpf(cursor.getString(6));
			consultor.setIdContato(cursor.getInt(7));
			consultor.setAvatarUrl(cursor.getString(8));
			consultor.setTokenGera(cursor.getString(9));
			consultor.setSenha(cursor.getString(10));
			consultor.setKey(cursor.getString(11));
			consultor.setCodeJequiti(cursor.getInt(12));
			consultor.setCargo(cursor.getString(13));
			consultor.setTokenJQVC(cursor.getString(14));
			consultor.setEndereco(cursor.getString(15));
			consultor.setEmail(cursor.getString(16));
			consultor.setCelular(cursor.getString(17));
			consultor.setLeaderCode(cursor.getInt(18));
			consultor.setLeaderName(cursor.getString(19));
		}

		cursor.close();
		db.close();

		return consultor;
	}

	/**
	 * Lists rows whose CARGO is 'consultor'; a null term returns all of them, and an empty result
	 * is an empty list.
	 */
	public List<Consultor> searchConsultor(String strTermo) throws Exception {
		List<Consultor> consultores = new ArrayList<Consultor>();

		String selectQuery = "SELECT  * " +
								" FROM CONSULTOR" +
								" WHERE CARGO = 'consultor' " ;
		String[] selectionArgs = null;


		if(strTermo != null){
			selectQuery = "SELECT  * " +
							" FROM CONSULTOR" +
					        " WHERE CARGO = 'consultor' " +
					        " AND NOME LIKE ?";
			// The term is matched anywhere in NOME, so "ana" becomes the pattern "%ana%".
			selectionArgs = new String[] { "%" + strTermo + "%" };

			try{

				// A term that parses as a positive int, such as "123", also appends a CODE = 123
				// condition. A non-numeric term throws here, the exception is only printed, and
				// the name search stays as built.
				int numero = Integer.parseInt(strTermo);

				if( numero > 0){
					selectQuery+= " OR CODE = " + String.valueOf(numero);
				}

			}catch (Exception e){
				System.out.print(e);
			}

		}

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				Consultor consultor = new Consultor();

				// Only columns 0 to 15 are read, so email, cellphone and both leader fields stay
				// unset in the results.
				consultor.setId(cursor.getInt(0));
				consultor.setNome(cursor.getString(1));
				consultor.setCodPais(cursor.getString(2));
				consultor.setDdd(cursor.getInt(3));
				consultor.setTelefone(cursor.getString(4));
				consultor.setValorOpcaoCustom(cursor.getInt(5));
				consultor.setCpf(cursor.getString(6));
				consultor.setIdContato(cursor.getInt(7));
				consultor.setAvatarUrl(cursor.getString(8));
				consultor.setTokenGera(cursor.getString(9));
				consultor.setSenha(cursor.getString(10));
				consultor.setKey(cursor.getString(11));
				consultor.setCodeJequiti(cursor.getInt(12));
				consultor.setCargo(cursor.getString(13));
				consultor.setTokenJQVC(cursor.getString(14));
				consultor.setEndereco(cursor.getString(15));

				consultores.add(consultor);

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return consultores;
	}
}
