/*
 * Decides the first screen after launch. It records the app's label and version name, then either
 * opens a screen named by push-notification extras or, after a delay, goes to the main screen or
 * to login depending on stored session and consultant data. hasPushNotification runs first and
 * falls back to animationsViews on every path that does not open a notification screen, including
 * any exception. animationsViews checks the session access token and the locally stored
 * consultant, requests a token through Autenticar and then calls one of the two navigate methods.
 * Each navigate method waits three more seconds before starting its activity and finishing this
 * one.
 */
package br.com.dorbezo.jequitivoce.view.activity.splash;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Grupo;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Autenticar;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.util.WebService;
import br.com.dorbezo.jequitivoce.view.Interfaces.TaskCompleted;
import br.com.dorbezo.jequitivoce.view.activity.chat.ChatActivity;
import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CentralNotificacaoMensagemVoceActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private boolean jaCadastrado;

    @BindView(R.id.logoJequiti)
    ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ButterKnife.bind(this);
        // Both values go into shared static fields of Constantes; if the package lookup fails they
        // keep whatever they held before.
        try {
            ApplicationInfo applicationInformation = this.getPackageManager().getApplicationInfo(this.getPackageName(), 0);
            Constantes.APP_NAME = this.getPackageManager().getApplicationLabel(applicationInformation).toString();
            Constantes.APP_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        hasPushNotification();
        // Cleared on every launch, whichever route hasPushNotification took.
        Constantes.TELA_VOLTAR = "";
    }

    /**
     * Waits one second on the calling thread's looper, then routes the user. A session access
     * token plus a locally stored consultant leads to the main screen, and anything else leads to
     * login. The consultant becomes the session's current one before the token request. The main
     * screen opens whether getTokenJQVC reports success or failure, so a failed token request does
     * not block entry. The navigate methods add their own three-second delay, so this path shows
     * the splash for at least four seconds.
     */
    private void animationsViews() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Sessao.getInstance().getAccessToken() != null) {
                        ConsultorRepositorio cr = new ConsultorRepositorio(SplashActivity.this);

                        Consultor c = cr.getConsultor();
                        if (c != null) {
                            jaCadastrado = true;
                            Sessao.getInstance().setConsultor(c);

                            Log.i("LOG", "Nome : " + Sessao.getInstance().getConsultor().getNome());
                            Log.i("LOG", "Id = " + Sessao.getInstance().getConsultor().getId());
                            Log.i("LOG", "IdContato = " + Sessao.getInstance().getConsultor().getIdContato());

                            Autenticar aut = new Autenticar();

                            aut.getTokenJQVC(new TaskCompleted.OnGetToken() {
                                @Override
                                public void onSucess() {
                                    navigateToMainActivity();
                                }

                                @Override
                                public void onFail(String msg) {
                                    navigateToMainActivity();
                                }
                            });
                        } else {
                            navigateToLogin();
                        }
                    } else {
                        navigateToLogin();
                    }
                } catch (Exception ex) {
                    System.out.print(ex);
                }

            }
        }, 1000);

    }

    private class ConsultaContatoDorbeZo extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            JSONObject obj = new JSONObject();
            JSONObject jsonParam = new JSONObject();
            try {
                obj.put("Id", Sessao.getInstance().getConsultor().getId());
                jsonParam.put("filtro", obj);
                WebService web = new WebService();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, jsonParam.toString());
                Request request = new Request.Builder()
                        .url(Constantes.URL + Constantes.METHOD_CONSULTA_CONTATO_DORBEZO)
                        .post(body)
                        .build();
                String retorno = web.acessaApi(request);
                JSONObject json = new JSONObject(retorno);
                result = json.getString("ConsultaContatoDorbeZoResult");
            } catch (Exception ex) {
                Log.i("LOG", "");
            }

            return result;
        }

        @Override
        protected void onPostExecute(String id) {
            if (!TextUtils.isEmpty(id)) {
                if (Sessao.getInstance().getConsultor().getId() == Integer.parseInt(id)) {
                    navigateToMainActivity();
                } else {
                    new ConsultorRepositorio(SplashActivity.this).delete(0);
                    animationsViews();
                }
            } else {
                navigateToMainActivity();
            }
        }
    }

    /**
     * Delays three seconds, then opens MainActivity and finishes the splash so Back does not
     * return to it.
     */
    private void navigateToMainActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 3000);
    }

    /**
     * Same delay and finish as navigateToMainActivity, but it opens LoginActivity with one string
     * extra added.
     */
    private void navigateToLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                i.putExtra("splash", "cpf");
                startActivity(i);
                finish();
            }
        }, 3000);
    }

    /**
     * Loads the stored consultants matching "Líder". When the first one has a positive id, it
     * becomes the session consultant and the launch extras are inspected. An extra "tela" equal to
     * "msgvoce" in any case opens the notification message central. "chat" opens ChatActivity for
     * the group given in "idGrupo" and "descGrupo", but only when that id is positive. Every other
     * outcome falls through to animationsViews.
     */
    private void hasPushNotification() {
        ConsultorRepositorio cr = new ConsultorRepositorio(this);
        try {
            // Only the first array element is checked; an empty array throws and lands in the
            // catch, which also routes through animationsViews.
            Consultor[] consultor = cr.getConsultor("Líder");
            if (consultor[0].getId() < 1) {
                animationsViews();
            } else {
                Sessao.getInstance().setConsultor(consultor[0]);
                if (this.getIntent().getExtras() == null) {
                    animationsViews();
                } else if (getIntent().getExtras() != null) {
                    // Bundle.getString returns null for a missing "tela" key, so toLowerCase
                    // throws and the catch routes to animationsViews.
                    if (getIntent().getExtras() != null && getIntent().getExtras().getString("tela").toLowerCase().equals("msgvoce")) {
                        Intent i = new Intent(this, CentralNotificacaoMensagemVoceActivity.class);
                        startActivity(i);
                        finish();
                    } else if (
                            getIntent().getExtras() != null && getIntent().getExtras().getString("tela").toLowerCase().equals("chat")
                        ) {
                        // A missing or non-numeric "idGrupo" throws NumberFormatException, which
                        // is caught below. For example, "12" opens the chat for group 12, while
                        // "0" falls back to animationsViews.
                        int idGrupo = Integer.parseInt(getIntent().getExtras().getString("idGrupo"));
                        if(idGrupo > 0) {
                                Grupo grupo = new Grupo();
                                grupo.setIdGrupo(idGrupo);
                                grupo.setDescricao(getIntent().getExtras().getString("descGrupo"));

                                Intent i = new Intent(this, ChatActivity.class);
                                i.putExtra(Grupo.ID_SERIALIZABLE, grupo);
                                startActivity(i);
                                finish();
                        }else{
                            animationsViews();
                        }
                    } else {
                        animationsViews();
                    }
                } else {
                    animationsViews();
                }
            }
        } catch (Exception ex) {
            animationsViews();
        }
    }
}
