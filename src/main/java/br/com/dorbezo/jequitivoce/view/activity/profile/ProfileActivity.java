/*
 * Runs the profile screen. A ProfilePresenter loads the consultant data, the team list and the
 * profile picture and drives this activity through IProfileView. The avatar can be replaced from
 * the camera, once the camera and storage permissions are granted, or from the gallery, and both
 * results go back to the presenter. A form of four fields and a region spinner is validated and
 * parsed as pt-BR numbers before the presenter computes a result, which setValue shows. Logout
 * disconnects the messaging service, clears the session and restarts at LoginActivity in a new
 * task.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.adapter.AdapterMembersTeam;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.services.pubnub.PubNubService;
import br.com.dorbezo.jequitivoce.util.CircleTransform;
import br.com.dorbezo.jequitivoce.util.ImageUtil;
import br.com.dorbezo.jequitivoce.util.Mask;
import br.com.dorbezo.jequitivoce.util.RunTimePermission;
import br.com.dorbezo.jequitivoce.util.UtilAlert;
import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.DetailProfileActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.interfaces.IProfilePresenter;
import br.com.dorbezo.jequitivoce.view.activity.profile.interfaces.IProfileView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class ProfileActivity extends RunTimePermission implements IProfileView {

    /**
     * Camera and gallery request codes, told apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /**
     * Passed to requestAppPermissions; onPermissionsGranted does not check it.
     */
    private static final int REQUEST_PERMISSION = 10;

    @BindView(R.id.imageAvatar)
    ImageView imageAvatar;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.textViewUserInfo)
    TextView textViewUserInfo;
    @BindView(R.id.relativeLayoutDetails)
    RelativeLayout relativeLayoutDetails;
    @BindView(R.id.listSales)
    RecyclerView listSales;
    @BindView(R.id.imgLogout)
    ImageView imgLogout;
    @BindView(R.id.edt_atividade)
    EditText atividade;
    @BindView(R.id.edt_receita)
    EditText receita;
    @BindView(R.id.edt_inicio)
    EditText inicio;
    @BindView(R.id.edt_ativas)
    EditText ativas;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewLoading)
    TextView textViewLoading;
    @BindView(R.id.calculate)
    TextView calculate;
    /**
     * Spinner positions are zero-based; calculateOnClick sends position + 1 to the presenter.
     */
    @BindView(R.id.SpinnerRegions)
    Spinner Spnregions;
    @BindView(R.id.resultValue)
    TextView txtResult;
    @BindView(R.id.progress)
    ProgressBar progress;

    private IProfilePresenter presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // initializeViews hides the progress bar, so it must run before presenter.load, or it
        // would hide a loading indicator the presenter had just shown.
        initializeViews();

        presenter = new ProfilePresenter(this);
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or gallery returns do nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera result carries no data here: the image goes to the URI passed as
            // EXTRA_OUTPUT in onPermissionsGranted, so the presenter is called with no arguments.
            presenter.onTakeProfilePictureFromCamera();
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            // getPath can return null when no file path is found, and that null is passed on.
            presenter.onTakeProfilePictureFromLibary(getPath(data.getData()));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getOutputMediaFileUriForCamera(this, ImageUtil.MEDIA_TYPE_IMAGE));
        // Lets the camera app write to the output URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @OnClick(R.id.imageAvatar)
    public void chooseAvatar(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.titulo_foto_perfil)
                .setItems(R.array.menu_chat, (dialog, which) -> {
                    // Item 0 of R.array.menu_chat opens the camera; any other item opens the
                    // gallery.
                    if (which == 0) {
                        // Both camera and storage-write permission are requested; the camera
                        // intent starts only from onPermissionsGranted.
                        requestAppPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                R.string.alert_request_permission, REQUEST_PERMISSION);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_GALLERY);
                    }
                })
                .show();
    }

    @OnClick(R.id.relativeLayoutDetails)
    public void openDetails() {
        startActivity(new Intent(this, DetailProfileActivity.class));
    }

    @OnClick(R.id.layoutOrders)
    public void openOrders() {
        Intent intent = new Intent(this, DetailProfileActivity.class);
        // Opens the same detail screen as openDetails, but with an "orders" extra of 1, which
        // openDetails leaves out.
        intent.putExtra("orders", 1);
        startActivity(intent);
    }

    @OnClick(R.id.imgLogout)
    public void btnLogoutOnClick(View view) {
        presenter.onLogoutClick();
    }

    @OnClick(R.id.calculate)
    public void calculateOnClick(View view) {
        // Fields are checked in the order atividade, inicio, receita, ativas; only the first empty
        // one gets an error, and nothing is computed until all four are filled.
        if (atividade.getText().toString().isEmpty()) {
            atividade.setError("Preencha o campo atividade corretamente");
        } else if (inicio.getText().toString().isEmpty()) {
            inicio.setError("Preencha o campo inicio corretamente ");
        } else if (receita.getText().toString().isEmpty()) {
            receita.setError("Preencha o campo receita corretamente");
        } else if (ativas.getText().toString().isEmpty()) {
            ativas.setError("Preencha o campo ativas corretamente");
        } else {
            // pt-BR parsing reads the masked text: 1.234,56 from the currency mask parses to
            // 1234.56, and longValue cuts that to 1234.
            NumberFormat nf = NumberFormat.getInstance(new Locale("pt", "BR"));
            try {
                // inicio goes through Integer.parseInt, so a separator in it throws
                // NumberFormatException. The region is sent as spinner position plus one, so the
                // first entry gives 1.
                presenter.getResult(
                        nf.parse(atividade.getText().toString()).longValue(),
                        Integer.parseInt(inicio.getText().toString()),
                        nf.parse(receita.getText().toString()).longValue(),
                        nf.parse(ativas.getText().toString()).longValue(),
                        Spnregions.getSelectedItemPosition() + 1);
            } catch (ParseException | NumberFormatException e) {
                // A parse failure is only printed: the user sees no message and the presenter is
                // not called.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showProgess() {
        // The dialog is built once with the photo-saving message and is reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.msg_salvando_foto));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void showLoad() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Hides both indicators, whichever of showProgess or showLoad was used.
        progress.setVisibility(View.GONE);
    }

    @Override
    public void bindView(Consultor consultor) {
        textViewUserName.setText(consultor.getNome());
        textViewUserInfo.setText(consultor.getCargo() + " - Código " + consultor.getCodeJequiti());
    }

    @Override
    public void showOnLogoutConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.titleMessageAviso)
                .setMessage(R.string.msg_confirma_sair)
                .setPositiveButton(R.string.msg_title_btn_sim, (dialog, which) -> {
                    // The messaging connection and the session are cleared before LoginActivity
                    // starts. NEW_TASK with CLEAR_TASK removes every existing activity, so Back
                    // cannot return to a logged-in screen.
                    PubNubService.getInstance().disconnect();
                    Sessao.getInstance().clear();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                })
                .setNegativeButton(R.string.msg_title_btn_nao, null)
                .show();
    }

    @Override
    public void loadRecycle(Consultor[] consultores) {
        // An empty team keeps the loading text visible but switches it to the empty-team message;
        // a non-empty team hides it.
        if (consultores.length == 0) {
            textViewLoading.setText(R.string.msg_equipe_vazia);
        } else {
            textViewLoading.setVisibility(View.GONE);
        }
        // The adapter is set even for an empty array, so the list shows no rows.
        listSales.setAdapter(new AdapterMembersTeam(consultores, this));
    }

    @Override
    public void loadProfilePicture(String url, boolean forceReload) {
        // A null or empty URL shows the default user icon without calling Picasso.
        if (url == null || url.isEmpty()) {
            imageAvatar.setImageResource(R.drawable.user_icon);
            return;
        }
        // On a load error Picasso shows the same default icon; the circle crop applies only to a
        // successfully loaded image.
        RequestCreator request = Picasso.with(this)
                .load(url)
                .error(R.drawable.user_icon)
                .transform(new CircleTransform());
        if (forceReload) {
            // forceReload skips reading Picasso's memory cache and the disk cache, so a new
            // picture saved at the same URL is fetched again.
            request.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE);
        }
        request.into(imageAvatar);
    }

    @Override
    public void setValue(String msg) {
        txtResult.setText(msg);
    }

    @Override
    public void showMessage(String message, String buttonText, String title) {
        UtilAlert.showMessageDialog(this, message, buttonText, title, false);
    }

    @Override
    public void initializeViews() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());

        listSales.setLayoutManager(new LinearLayoutManager(this));
        // atividade and receita get the pt-BR currency mask that calculateOnClick later parses;
        // inicio and ativas stay unmasked.
        atividade.addTextChangedListener(Mask.currency(atividade));
        receita.addTextChangedListener(Mask.currency(receita));
        // Hidden at start; showLoad shows it and hideProgress hides it again.
        progress.setVisibility(View.GONE);
    }

    // Caminho do arquivo da imagem escolhida na galeria
    private String getPath(Uri uri) {
        // A file URI already holds the path; any other URI is looked up through the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested, so index 0 is that column.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // An empty cursor leaves the path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
