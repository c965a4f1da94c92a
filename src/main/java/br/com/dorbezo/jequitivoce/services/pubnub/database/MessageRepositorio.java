/*
 * Stores and reads chat messages in a local SQLite table named MESSAGE through DBHelper, opening a
 * writable database for each operation and closing it afterwards. Rows are grouped by channel id:
 * insert adds one row, the two readers map a channel's rows into Message objects by column
 * position, updateMessagesToRead flags all of a channel's rows as read, and delete removes them.
 * Read, update and delete failures are reported to the user as a dialog using the stored context,
 * while insert failures are only logged.
 */
package br.com.dorbezo.jequitivoce.services.pubnub.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.dorbezo.jequitivoce.database.DBHelper;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

import java.util.ArrayList;

public class MessageRepositorio{


    private DBHelper dbHelper;
    private Context context;


    /**
     * The context is kept so that failures in the other methods can show a dialog; it is also what
     * DBHelper is built from.
     */
    public MessageRepositorio(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context);
    }

    public void insert(Message mensagem){
        SQLiteDatabase banco = null;
        try{
            banco = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("CHANNEL_ID", mensagem.getChannelId());
            values.put("SENDER", mensagem.getSenderUUID());
            values.put("MESSAGE", mensagem.getMessage());
            // The boolean is stored as 1 or 0, which is what the '0' filter in getNotReadMessages
            // and the greater-than-zero check when reading rely on.
            values.put("READ_MESSAGE", mensagem.getRead()?1:0);
            values.put("TIMESTAMP", mensagem.getTimestamp());
            values.put("TIMETOKEN", mensagem.getTimetoken());
            banco.insert("MESSAGE", null, values);

        }catch (Exception ex){
            Log.i("LOG", "MensagemRepositorio error ->> n\u00e3o foi possivel inserir salvar a mensagem");

        }finally {
            // Closing in finally releases the database even when building or inserting the row
            // threw.
            if (banco != null)
                banco.close();
        }
    }

    /**
     * Returns the unread messages of one channel; the list is empty when none match, and on a
     * failure it holds whatever rows were read before the error.
     */
    public ArrayList<Message> getNotReadMessages(String channelID){
        ArrayList<Message> mensagens = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase banco = null;
        try{
            String selectQuery = "SELECT  * FROM MESSAGE WHERE CHANNEL_ID = ? AND READ_MESSAGE = '0'";
            banco = dbHelper.getWritableDatabase();
            // String.valueOf on a null channelID yields the text "null", so a null id matches only
            // rows stored with that literal text.
            c = banco.rawQuery(selectQuery, new String[]{String.valueOf(channelID)});


            if (c.moveToFirst()) {
                do {
                    Message mensagem = new Message();
                    // Columns are read by index, relying on SELECT * returning them in the order
                    // CHANNEL_ID, SENDER, MESSAGE, READ_MESSAGE, TIMESTAMP, TIMETOKEN; reordering
                    // the table's columns would shift every field here.
                    mensagem.setChannelId(c.getString(0));
                    mensagem.setSenderUUID(c.getInt(1));
                    mensagem.setMessage(c.getString(2));
                    // Any positive stored value counts as read, so 1 becomes true and 0 becomes
                    // false.
                    mensagem.setRead(c.getInt(3)>0);
                    mensagem.setTimestamp(c.getString(4));
                    mensagem.setTimetoken(c.getLong(5));
                    mensagens.add(mensagem);
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            UtilAlert.showMessageDialog(context, "Error ao tentar carregar as mensagens local." + "\n" + "Detalhes: " + ex.getMessage(), "FECHAR", "Aviso", false);
        } finally {
            if (c != null)
                c.close();
            if (banco != null)
                banco.close();
        }


        return mensagens;
    }

    /**
     * Same mapping as getNotReadMessages but without the read filter, so read and unread messages
     * of the channel are both returned.
     */
    public ArrayList<Message> getMensagem(String channelID){
       ArrayList<Message> mensagens = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase banco = null;
        try{
            String selectQuery = "SELECT  * FROM MESSAGE WHERE CHANNEL_ID = ?";
            banco = dbHelper.getWritableDatabase();
            c = banco.rawQuery(selectQuery, new String[]{String.valueOf(channelID)});


            if (c.moveToFirst()) {
                do {
                    Message mensagem = new Message();
                    mensagem.setChannelId(c.getString(0));
                    mensagem.setSenderUUID(c.getInt(1));
                    mensagem.setMessage(c.getString(2));
                    mensagem.setRead(c.getInt(3)>0);
                    mensagem.setTimestamp(c.getString(4));
                    mensagem.setTimetoken(c.getLong(5));
                    mensagens.add(mensagem);
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            UtilAlert.showMessageDialog(context, "Error ao tentar carregar as mensagens local." + "\n" + "Detalhes: " + ex.getMessage(), "FECHAR", "Aviso", false);
        } finally {
           if (c != null)
               c.close();
           if (banco != null)
               banco.close();
        }


        return mensagens;
    }

    /**
     * Marks every row of the channel as read in one update; a channel with no rows simply matches
     * nothing and raises no error.
     */
    public void updateMessagesToRead(String channelId) {
        SQLiteDatabase banco = null;
        try {
            banco = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("READ_MESSAGE", 1);

            banco.update("MESSAGE", values, "CHANNEL_ID= ?", new String[]{channelId});



        } catch (Exception ex) {

            UtilAlert.showMessageDialog(context, "Error ao tentar alterar dados consultor_apagar local. \n +Detalhes: "+ ex, "FECHAR", "Aviso", false);
        } finally {

            if (banco != null)
                banco.close();
        }
    }

    /**
     * Removes every stored message of the channel.
     */
    public void delete(String channelId){
        try{
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("MESSAGE","CHANNEL_ID= ?" , new String[]{channelId});
            db.close();
        }catch (Exception ex){

            UtilAlert.showMessageDialog(context, "Error ao tentar deletar. " +
                 " \n"+"Detalhes: "+ex.getMessage(), "FECHAR", "Aviso", false);

        }
    }
}
