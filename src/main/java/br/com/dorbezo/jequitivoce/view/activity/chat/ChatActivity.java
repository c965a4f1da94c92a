/*
 * Runs the chat screen for one group: it loads the group's messages from a web service, polls for
 * new ones, and sends text or image messages. onCreate reads the group from the intent extras and
 * runs a first ConsultaMensagem query. The first result starts a background thread, and that
 * thread posts a new ConsultaMensagem to the UI thread every three seconds with the last seen
 * message id. Each result adds unseen messages to mMensagemLista and rebuilds the list view when
 * something was added, then runs ConsultaMensagensLidoOperador to refresh read marks. Outgoing
 * text and images go through sendMessage to SalvaMensagem, and lifecycle callbacks interrupt or
 * replace the polling thread.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterDialogCustom;
import br.com.dorbezo.jequitivoce.adapter.AdapterMensagem;
import br.com.dorbezo.jequitivoce.adapter.RecycleViewOnclickListener;
import br.com.dorbezo.jequitivoce.modelo.Grupo;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.ImageUtil;
import br.com.dorbezo.jequitivoce.util.RunTimePermission;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Extends RunTimePermission, which calls onPermissionsGranted, where the camera is launched. The
 * Runnable side is the polling loop in run(), and the listener side receives taps on messages in
 * the list.
 */
public class ChatActivity extends RunTimePermission implements RecycleViewOnclickListener, Runnable {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to pick the gallery
     * path or the camera path.
     */
    private static final int SELECT_PICTURE_CAMERA = 0;
    private static final int SELECT_PICTURE_GALERIA = 1;

    /**
     * Id of the last message in the most recent non-empty query result, sent as the "Id" filter of
     * each query; 0 on the first query, and unchanged when a poll returns nothing.
     */
    private int mLastIdMensagem = 0;
    /**
     * Group id read from the Grupo in the intent extras; stays 0 when the intent has no extras.
     */
    private int mIdGrupo = 0;
    /**
     * Becomes true once the first query result has started the polling thread; onResume restarts
     * polling only after that.
     */
    private boolean carregouThread = false;
    /**
     * Target the camera writes the photo to; set in onPermissionsGranted and read back in
     * sendMessageWithImage for "foto".
     */
    private Uri imageUri;

    /**
     * Id of the last message appended to the local list; new results are merged only when
     * mLastIdMensagem is greater than this.
     */
    private int ultimoIdAuxiliar = 0;
    /**
     * Id of the second-to-last local message, passed to ConsultaMensagensLidoOperador after every
     * poll.
     */
    private int mPenultimoIdLido = 0;

    @BindView(R.id.my_recycler_messages)
    RecyclerView gRecyclerView;

    private ProgressDialog mProgressDialog;

    /**
     * Polling thread. It is replaced by a new Thread instead of being restarted, because a Thread
     * object can be started only once.
     */
    private Thread thread;


    /**
     * When true, SalvaMensagem shows a saving message, and after the send it hides the progress,
     * clears this flag and starts a fresh polling thread.
     */
    private boolean sendImgWithPdfFile = false;

    @BindView(R.id.edtMessage)
    EditText edtMensagemSend;
    private AdapterMensagem mMensagemAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Local message list shown by the adapter; messages are only appended to it, through
     * buildObjectMensagem.
     */
    private ArrayList<Mensagem> mMensagemLista;
    private ArrayList<Mensagem> mMensagemLAuxiliar;

    /**
     * Request code for the combined camera and storage permission request made by abrirCamera.
     */
    private static final int REQUEST_PERMISSION = 10;

    //region OVERRIDER METHODS

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.anim_open_tranlate, R.anim.leave);
        setContentView(R.layout.chat);
        ButterKnife.bind(this);
        // Must run before the first query below, because it sets mIdGrupo from the extras and that
        // value goes into the query filter.
        inicializaViews();
        changeTypeFaceEditext();

        // First load with id 0; its onPostExecute hides the progress dialog opened by
        // inicializaViews and starts the thread.
        new ConsultaMensagem().execute(mLastIdMensagem);

        // Created but not started here; ConsultaMensagem.onPostExecute starts it once the first
        // result arrives.
        thread = new Thread(this);
        Log.i("LOG", "NOME USUARIO: " + Sessao.getInstance().getConsultor().getNome());
        Log.i("LOG", "ID USUARIO: " + Sessao.getInstance().getConsultor().getId());
        Log.i("LOG", "IDCONTATO USUARIO: " + Sessao.getInstance().getConsultor().getIdContato());
        Log.i("LOG", "IDGRUPO: " + mIdGrupo);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interrupting makes the next Thread.sleep in run() throw, which leaves the while loop
        // through the catch.
        if (thread.isAlive()) {
            thread.interrupt();
            Log.i("LOG", "onResume: finazalizou chat ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (carregouThread) { // onPause interrupted the thread; before the first query it is not started yet
            thread.interrupt(); // one the first query started while paused
            // A fresh Thread is required, since start() on a thread that already ran throws
            // IllegalThreadStateException.
            thread = new Thread(this);
            thread.start();
            Log.i("LOG", "onResume: finazalizou chat ");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

        // The camera writes the full-size image to imageUri through EXTRA_OUTPUT, and the result
        // comes back under SELECT_PICTURE_CAMERA. The request code is not checked, so any granted
        // request opens the camera.
        imageUri = ImageUtil.getOutputMediaFileUriForCamera(this, ImageUtil.MEDIA_TYPE_IMAGE);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(i, SELECT_PICTURE_CAMERA);

    }

    public void changeTypeFaceEditext() {
        Typeface.createFromAsset(getAssets(), "fonts/HPSimplified_Lt.ttf");
    }

    public void sendMessage(View v) {
        String message = edtMensagemSend.getText().toString();
        // Empty text sends nothing and shows the required-message snackbar instead; the keyboard
        // is hidden in both cases.
        if (message != null && !message.equals("")) {
            // Text-only message: the image and image-type fields are sent as empty strings.
            sendMessage(message, "", "");
            edtMensagemSend.setText("");
        } else {
            UtilAlert.snackbarbar(findViewById(R.id.rl_container_chat), getResources().getString(R.string.required_message_chat)).show();
        }
        UtilComum.hideKeyboard(this);
    }

    private void abrirCamera() {
        // Nothing opens here directly; the camera starts from onPermissionsGranted once both
        // permissions are granted.
        requestAppPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                R.string.alert_request_permission, REQUEST_PERMISSION);
    }

    private void abrirGaleria() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen image's Uri comes back in the result Intent and is read with data.getData()
        // in sendMessageWithImage.
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.msg_alert_seleciona_documento)), SELECT_PICTURE_GALERIA);
    }

    // CRIA O PROGRESS DIALOG E AS LISTAS DE MENSAGENS E LE O GRUPO SELECIONADO
    private void inicializaViews() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.load_carregando));
        // This dialog stays up until the first query result arrives and hideProgress or
        // loadRecyclerView closes it.
        mProgressDialog.show();
        mMensagemLista = new ArrayList<>();
        mMensagemLAuxiliar = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The group object is read from the extras under Grupo.ID_SERIALIZABLE; it supplies
            // both the id used in every request and the toolbar title.
            Grupo grupo = (Grupo) bundle.get(Grupo.ID_SERIALIZABLE);
            mIdGrupo = grupo.getIdGrupo();
            inicializaToolbar(grupo.getDescricao());
            Log.i("LOG", "GRUPO SELECIONADO.: " + mIdGrupo);
        }
    }

    private void inicializaToolbar(String desGrupo) {

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv_titleToolbar = (TextView) mToolbar.findViewById(R.id.titleTolbar);
        UtilComum.setCustomFont(this, tv_titleToolbar, null, "HPSimplified_Lt.ttf");

        tv_titleToolbar.setText(desGrupo);

        // setSupportActionBar must come before getSupportActionBar below, which returns null until
        // an action bar is set.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_seta_back);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        UtilComum.hideKeyboard(this);

    }

    //  MENU DROPDOWN
    private void showMenuDropDown() {

        // Builds a dialog whose list comes from R.array.menu_chat. Position 0 opens the camera,
        // position 1 opens the gallery, and any other entry only closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_menu, null);
        RecyclerView gridLayout = (RecyclerView) view.findViewById(R.id.lstMenuId);
        gridLayout.setHasFixedSize(false);
        gridLayout.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> _list = new ArrayList<>();
        String[] arraStr = getResources().getStringArray(R.array.menu_chat);

        for (String s : arraStr)
            _list.add(s);

        final AdapterDialogCustom dialogCustom = new AdapterDialogCustom(_list, this);
        gridLayout.setAdapter(dialogCustom);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.show();

        // Taps in this dialog go to this anonymous listener, not to the activity's own
        // myOnClickListener, which handles taps on messages.
        dialogCustom.setRecycleViewOnClickListenerHack(new RecycleViewOnclickListener() {
            @Override
            public void myOnClickListener(View view, int position, int opcao) {

                if (position == 0) {
                    abrirCamera();
                } else if (position == 1) {
                    abrirGaleria();
                }
                dialog.dismiss();
            }
        });

    }

    public static Bitmap rotateImage(Bitmap img, float degree) {

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap with filtering on; for 90 or 270 degrees the width and height swap,
        // so a 4000x3000 image becomes 3000x4000.
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;

    }

    //METODO PARA ENVIO DE IMAGEM
    private void sendMessageWithImage(Intent data, String type) {
        // type is "galeria" or "foto"; any other value leaves bitmap null before encoding.
        try {

            Uri selectedImage;
            Bitmap bitmap = null;

            //verifica ser a imagem foi selecionada da galeria captura o URI
            if (type.equals("galeria")) {

                selectedImage = data.getData();
                // Gallery images are sent as decoded, with no orientation correction.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                //verifica ser a imagem foi salva com sucesso no aparelho captura o URI

            } else if (type.equals("foto")) {

                // Failures while reading the photo or its EXIF data are only logged; the method
                // still goes on to encode and send whatever bitmap it has.
                try {
                    UtilComum.createFolderMobileDisk(this);
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    //RECUPERA A ORIENTAÇÃO DA IMAGEM PARA SALVAR CORRETAMENTE NO MOBILE

                    ExifInterface exifInterface = new ExifInterface(ImageUtil.getOutputMediaFileForCamera(ImageUtil.MEDIA_TYPE_IMAGE).getPath());
                    // Orientation is read from the EXIF tags of the camera output file;
                    // ORIENTATION_UNDEFINED is the default when the tag is absent.
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    // Only the three rotation values change the bitmap; normal, undefined and
                    // mirrored orientations are sent unrotated. For example, ORIENTATION_ROTATE_90
                    // rotates the bitmap by 90 degrees.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_270: {
                            bitmap = rotateImage(bitmap, 270);
                            break;
                        }
                        case ExifInterface.ORIENTATION_ROTATE_180: {
                            bitmap = rotateImage(bitmap, 180);
                            break;
                        }
                        case ExifInterface.ORIENTATION_ROTATE_90: {
                            bitmap = rotateImage(bitmap, 90);
                            break;
                        }
                    }

                } catch (Exception e) {
                    Log.i("LOG", "sendMessageWithImage: " + e.getMessage());
                }

            }

            // Deletes the app folder once the bitmap is in memory, before encoding.
            UtilComum.deleteFolderMobileDisk(this);
            String strBase64 = UtilComum.encodeImagemToBase64(bitmap);
            // Image messages are sent with empty text, the Base64 string and the type label "PNG".
            sendMessage("", strBase64, "PNG");

        } catch (Exception e) {
            // Any failure in the gallery path or in encoding shows its message in a snackbar.
            UtilAlert.snackbarbar(findViewById(R.id.rl_container_chat), "Error " + e.getMessage().toString()).show();
        }

    }

    // ABRE O ARQUIVO CUJO LINK (href) ESTA NA MENSAGEM
    private void openFile(String mensagem) {
        try {
            // Only messages that contain "ArquivoDorbeZo.aspx" are handled; tapping any other
            // message does nothing.
            if (mensagem.contains("ArquivoDorbeZo.aspx")) {
                String[] partes = mensagem.split("href='");
                if (partes.length > 1) {
                    // For "<a href='U'>x.pdf</a>", the first split leaves "U'>x.pdf</a>", and this
                    // split gives link[0] = "U" (the URL) and link[1] = "x.pdf</a>" (the text
                    // checked for an extension). If there is no "'>", link[1] throws, and the
                    // catch shows an error dialog.
                    String[] link = partes[1].toString().split("'>");
                    if (link[1].contains(".pdf")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0].toString()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (link[1].contains(".img")) {
                        Intent intent = new Intent(this, ChatDocPreviewActivity.class);
                        intent.putExtra(Mensagem.ID_SERIALIZABLE, link[0].toString());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0].toString()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            showMenssage("Error" + e, "Error");
        }
    }

    //INFLAR O MENU OPÇÕES
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    //EVENTOS DE CLIQUES NO MENU OPÇÕES
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item with order 0 stops polling and closes the screen; any other item opens the
        // camera/gallery dialog.
        if (item.getOrder() == 0) {
            thread.interrupt();
            finish();
        } else {
            showMenuDropDown();
        }
        return true;
    }

    @Override
    public void myOnClickListener(View view, int position, int opt) {
        mMensagemAdapter.getMensagem(position);
        // Tapping a message opens the file link it contains, if any.
        openFile(mMensagemAdapter.getMensagem(position).getMensagem());
    }

    //**************
    // OBSERVACAO:
    //O THREAD VAI PESQUISAR AO SERVIDOR AS INFORMAÇÕES DE ATUALIZACAO DE CHAT
    //**************
    @Override
    public void run() {
        try {

            // AsyncTask.execute must be called on the main thread, so each query is posted through
            // runOnUiThread, and the loop then sleeps 3000 ms. The loop only ends when an
            // interrupt makes sleep throw.
            while (true) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("LOG", "run: executou");
                        new ConsultaMensagem().execute(mLastIdMensagem);
                    }
                });

                Thread.sleep(3000);
            }

        } catch (Exception e) {
            Log.i("LOG", "Error.: " + e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dialog painel menu
        if (resultCode == RESULT_OK) {
            try {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getResources().getString(R.string.msg_title_envio_arquivo));
                alert.setMessage(getResources().getString(R.string.alert_dialog_send_foto));
                if (requestCode == SELECT_PICTURE_GALERIA) {
                    alert.setPositiveButton(getResources().getString(R.string.msg_title_btn_sim), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            sendMessageWithImage(data, "galeria");
                            dialog.dismiss();

                        }
                    }).setNegativeButton(getResources().getString(R.string.msg_title_btn_nao), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                }

                if (requestCode == SELECT_PICTURE_CAMERA) {
                    alert.setPositiveButton(getResources().getString(R.string.msg_title_btn_sim), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            sendMessageWithImage(data, "foto");
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.msg_title_btn_nao), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                }

            } catch (Exception e) {
                UtilAlert.showMessageToast(this, e.getMessage(), Toast.LENGTH_LONG);
            }
        }
    }
    //region METHOS PUBLIC

    // EXIBIR PROGRESS DIALOG PARA ALGUM PROCESSO.
    public void showProgress() {

        // Not cancellable by back or outside touch, so only hideProgress closes it.
        mProgressDialog.setMessage(getResources().getString(R.string.progress_dialog_pdf));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

    }
    // OCULTA PROGRESS DIALOG
    public void hideProgress() {
        mProgressDialog.dismiss();
    }


    // ENVIA MENSAGEM DE TEXTOS OU COM IMAGEM
    public void sendMessage(String texto, String imagem, String extImage) {

        // Without a connection, only an alert is shown and the message is dropped. Otherwise the
        // three values go to SalvaMensagem in the order params[0], [1] and [2] expect: text,
        // image, image type.
        if (!UtilComum.hasInternet(this)) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.msg_title_sem_conexao));
            alert.setMessage(getResources().getString(R.string.msg_sem_internet));
            alert.setPositiveButton(getResources().getString(R.string.msg_title_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alert.show();

        } else {
            new SalvaMensagem().execute(texto, imagem, extImage);
        }

    }

    // MOSTRA MESSAGEBOX COM TITULO E MENSAGEM
    public void showMenssage(String info, String titulo) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(titulo);
        alert.setMessage(info);
        alert.setPositiveButton(getResources().getString(R.string.msg_title_button_fechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    //endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops polling after the default back handling finishes the activity.
        thread.interrupt();
        Log.i("LOG", "Stop thread ");
    }

    //**************
    // OBSERVACAO:
    //ESTE MÉTODO VAI POPULAR O RECYCLERVIEW COM AS INFORMAÇÕES LISTADAS DO SERVIDOR
    //**************
    private void loadRecyclerView() {
        // Rebuilds the layout manager and adapter from the whole list on every update, then
        // scrolls to the newest message. It is only called after at least one message was
        // appended, so the scroll position is never -1.
        mProgressDialog.hide();
        gRecyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(this);
        gRecyclerView.setLayoutManager(mLayoutManager);
        mMensagemAdapter = new AdapterMensagem(mMensagemLista, this);
        gRecyclerView.setAdapter(mMensagemAdapter);
        mMensagemAdapter.setRecycleViewOnClickListenerHack(this);
        gRecyclerView.scrollToPosition(mMensagemLista.size() - 1);
    }

    /**
     * Metodo que cria um objeto para ser add na lista de mensagens local.
     *
     * @param msgServidor mensagem lida do servidor
     */
    private void buildObjectMensagem(Mensagem msgServidor) {
        // Copies the server message field by field into a new Mensagem and appends it, so the
        // local list keeps the order of the server result.
        Mensagem mensagem = new Mensagem();

        mensagem.setIdMensagemVoce(msgServidor.getIdMensagemVoce());
        mensagem.setDataEnvio(msgServidor.getDataEnvio());
        mensagem.setMensagem(msgServidor.getMensagem());
        mensagem.setImagem(msgServidor.getImagem());
        mensagem.setIdMensagemChat(msgServidor.getIdMensagemChat());
        mensagem.setIdSala(msgServidor.getIdSala());
        mensagem.setProtocolo(msgServidor.getProtocolo());
        mensagem.setNomeOperador(msgServidor.getNomeOperador());
        mensagem.setNomeConsultor(msgServidor.getNomeConsultor());
        mensagem.setDataMensagemChat(msgServidor.getDataMensagemChat());
        mensagem.setIdOperador(msgServidor.getIdOperador());
        mensagem.setClienteLida(msgServidor.getClienteLida());
        mensagem.setLidoCliente(msgServidor.getLidoCliente());
        mensagem.setLidoOperador(msgServidor.getLidoOperador());

        mMensagemLista.add(mensagem);
    }

    /**
     * Posts the same filter as ConsultaMensagem to the ConsultaMensagensLidoOperador endpoint with
     * the given id. Any non-empty result makes the adapter refresh its read/unread images; a
     * failed call yields an empty list and changes nothing.
     */
    private class ConsultaMensagensLidoOperador extends AsyncTask<Integer, Void, ArrayList<Mensagem>> {

        @Override
        protected ArrayList<Mensagem> doInBackground(Integer... params) {
            JSONObject data = new JSONObject();
            JSONObject filtro = new JSONObject();
            ArrayList<Mensagem> listMensagem = new ArrayList<>();
            try {

                filtro.put("Idc", Constantes.IDC);
                filtro.put("IdContato", Sessao.getInstance().getConsultor().getIdContato());
                filtro.put("Id", params[0]);
                filtro.put("IdGrupo", mIdGrupo);
                data.put("filtro", filtro);

                WebService webService = new WebService();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(mediaType, data.toString());
                Request request = new Request.Builder().url(Constantes.URL + "ConsultaMensagensLidoOperador").post(body).build();
                String jsonLista = webService.acessaApi(request);

                listMensagem = webService.convertJsonToMensagem(jsonLista, "ConsultaMensagensLidoOperadorResult");

            } catch (Exception ex) {
            }
            return listMensagem;
        }


        @Override
        protected void onPostExecute(ArrayList<Mensagem> mensagens) {
            // The adapter exists only after the first loadRecyclerView, so read marks are not
            // refreshed before messages are shown.
            if (mensagens.size() > 0 && mMensagemAdapter != null) {
                mMensagemAdapter.chooseImgLidoNaoLido();
            }

        }
    }

    // CONSUMO DE WEBSERVICE NO SERVIDOR PARA A LISTAGEM DAS MENSAGENS DE CHAT ENTRE O OPERADOR DE MESA E O
    // CONSULTOR, A PARTIR DO ID DA ULTIMA MENSAGEM LIDA
    private class ConsultaMensagem extends AsyncTask<Integer, Void, ArrayList<Mensagem>> {
        @Override
        protected ArrayList<Mensagem> doInBackground(Integer... params) {
            // Any network or JSON error is swallowed and returns an empty list, which
            // onPostExecute treats as "no new messages".
            JSONObject data = new JSONObject();
            JSONObject filtro = new JSONObject();
            ArrayList<Mensagem> listMensagem = new ArrayList<>();
            try {

                filtro.put("Idc", Constantes.IDC);
                filtro.put("IdContato", Sessao.getInstance().getConsultor().getIdContato());
                filtro.put("Id", params[0]);
                filtro.put("IdGrupo", mIdGrupo);
                data.put("filtro", filtro);

                WebService webService = new WebService();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(mediaType, data.toString());
                Request request = new Request.Builder().url(Constantes.URL + "ConsultaMensagens").post(body).build();
                String jsonLista = webService.acessaApi(request);

                listMensagem = webService.convertJsonToMensagem(jsonLista, "ConsultaMensagensResult");

            } catch (Exception ex) {
            }
            return listMensagem;
        }

        // APOS APELAR PARA O WEBSERVICE O PROCESSO É DELEGADO PARA MANIPULAÇÃO DE LISTA OBTIDA, SEUS ITENS SÃO COMPARADOS COM A LISTA LOCAL,
        // OS QUE JA EXISTEM NELA SÃO DESPREZADOS.
        @Override
        protected void onPostExecute(ArrayList<Mensagem> result) {
            int tamanhoListaInicial = result.size();
            boolean precisaAtualizar = false;

            // Hides the first-load dialog even when the group has no messages yet.
            if (result.size() < 1) {
                hideProgress();
            }

            // Starts polling exactly once, on the first result, so the timed queries begin only
            // after the initial load.
            if (!carregouThread) {

                thread.start();
                carregouThread = true;

            }

            if (tamanhoListaInicial > 0)
                mLastIdMensagem = result.get(result.size() - 1).getIdMensagemChat();

            // Example: the local list ends at id 40 and the poll returns [39, 40, 41]. Then
            // mLastIdMensagem is 41 and greater than 40, so the loop runs and only 41 is appended.
            // If the poll returns [39, 40], then 40 < 40 is false and nothing happens.
            if (ultimoIdAuxiliar < mLastIdMensagem) {
                for (Mensagem mensagem : result) {
                    // Duplicates are filtered with List.contains, which depends on
                    // Mensagem.equals.
                    if (!mMensagemLista.contains(mensagem)) {
                        buildObjectMensagem(mensagem);
                        ultimoIdAuxiliar = mMensagemLista.get(mMensagemLista.size() - 1).getIdMensagemChat();
                        hideProgress();
                        precisaAtualizar = true;
                    }
                }

                // Needs at least two messages; for local ids [..., 40, 41] this sets 40.
                if (mMensagemLista.size() > 1) {
                    mPenultimoIdLido = mMensagemLista.get(mMensagemLista.size() - 1 - 1).getIdMensagemChat();
                }
            }

            if (result.size() > 0) {
                // The adapter is rebuilt only when something was appended, so polls with nothing
                // new leave the list and scroll position alone.
                if (precisaAtualizar) {
                    loadRecyclerView();
                }
            }

            // Runs after every poll, including empty ones, to update read marks for the
            // second-to-last message.
            new ConsultaMensagensLidoOperador().execute(mPenultimoIdLido);
        }
    }

    /**
     * CLASSE ASYNCTASK QUE PERMITE A FUNCIONALIDADE DE ENVIO DE MENSAGENS PELO
     * CONSULTOR DE IMPLANTAÇÃO E O OPERADOR DE DESK.
     */
    private class SalvaMensagem extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            if (sendImgWithPdfFile) {
                mProgressDialog.setMessage(getResources().getString(R.string.msg_alert_salvando_arquivo));
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Latitude, Longitude and Tamanho are always sent as 0. The text, Base64 image and
            // type come from the execute arguments.
            JSONObject filtro = new JSONObject();
            JSONObject data = new JSONObject();
            String result = "";

            try {

                filtro.put("Idc", Constantes.IDC);
                filtro.put("IdContato", Sessao.getInstance().getConsultor().getIdContato());
                filtro.put("IdGrupo", mIdGrupo);
                filtro.put("Latitude", 0);
                filtro.put("Longitude", 0);
                filtro.put("Imagem", params[1]);
                filtro.put("TipoImagem", params[2]);
                filtro.put("Tamanho", 0);
                filtro.put("Mensagem", params[0]);
                data.put("filtro", filtro);

                WebService webService = new WebService();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(mediaType, data.toString());
                Request request = new Request.Builder().url(Constantes.URL + "SalvaMensagem").post(body).build();
                String jSon = webService.acessaApi(request);

                JSONObject objJson = new JSONObject(jSon);
                // The server's SalvaMensagemResult string is returned as is; any exception is
                // turned into an "Error ..." string instead.
                result = objJson.getString("SalvaMensagemResult");


            } catch (Exception ex) {
                result = "Error " + ex.toString();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            edtMensagemSend.setHint("");

            if (sendImgWithPdfFile) {
                hideProgress();
                sendImgWithPdfFile = false;

                // Polling is restarted with a fresh Thread, since a started Thread cannot be
                // started again.
                thread = new Thread(ChatActivity.this);
                thread.start();

            }

            // Any result containing "Error", whether from the server or from a caught exception,
            // is shown in a snackbar. The sent message is not added locally here; it appears when
            // a later ConsultaMensagem returns it.
            if (result.contains("Error")) {
                UtilAlert.snackbarbar(findViewById(R.id.rl_container_chat), result).show();
            }

        }
    }


}
