/*
 * Tests login by CPF or Jequiti code. A successful login saves the consultant and seller 900's
 * cart with cycle 201905 and fills both session tokens. The tests also check the server's refusal
 * alert, the field errors for empty or invalid input, the missing-network warning, and a login
 * screen destroyed before the server answers. Sessao is a singleton, so the null-token check after
 * a wrong password also shows that no token was left behind.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void entraComCpfESenha() throws Exception {
        Activity tela = Telas.entra("529.982.247-25", "lider123");

        assertTrue(tela instanceof MainActivity);
        Consultor salvo = new ConsultorRepositorio(tela).getConsultor();
        assertEquals("Maria Líder", salvo.getNome());
        // 900 is the seller code the other tests use for this consultant's cart.
        assertEquals(900, salvo.getCodeJequiti());
        assertNotNull(Sessao.getInstance().getAccessToken());
        assertNotNull(Sessao.getInstance().getAccessTokenJQVC());
        // Login creates the cart for her own code with the current cycle.
        assertEquals(201905, new CarrinhoRepositorio(tela).getCart(900).getCycleCode());
    }

    @Test
    public void entraComOCodigoJequiti() throws Exception {
        // The login field also takes the numeric Jequiti code.
        Activity tela = Telas.entra("1001", "ana123");

        assertTrue(tela instanceof MainActivity);
        assertEquals("Ana Souza", new ConsultorRepositorio(tela).getConsultor().getNome());
    }

    @Test
    public void senhaErradaMostraAMensagemDoServidor() {
        Activity tela = Telas.entra("529.982.247-25", "errada");

        assertTrue(tela instanceof LoginActivity);
        assertTrue(Telas.esperaAte(() -> Telas.textos(tela).contains("Usuário ou senha inválidos.")));
        // The server's message comes in an alert titled "Aviso".
        assertEquals("Aviso", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, Sessao.getInstance().getAccessToken());
    }

    @Test
    public void camposVaziosOuInvalidosSaoMarcados() {
        // An empty password is stopped locally, with the error on the password field.
        Activity tela = Telas.entra("529.982.247-25", "");
        assertEquals("Informe a senha", ((EditText) tela.findViewById(R.id.edtSenha)).getError().toString());

        // A CPF with wrong check digits is rejected before any request.
        Telas.digita(tela, R.id.edtLogin, "123.456.789-00");
        Telas.clica(tela, R.id.btnEntrar);
        assertEquals(tela.getString(R.string.err_msg_cpf_invalido), ((EditText) tela.findViewById(R.id.edtLogin)).getError().toString());
        // No screen is started after the rejected CPF.
        assertEquals(null, Telas.segue());
    }

    @Test
    public void semConexaoAvisa() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app warns at once, with its own message.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity tela = Telas.entra("529.982.247-25", "lider123");

        assertTrue(tela instanceof LoginActivity);
        assertTrue(Telas.textos(tela).contains(tela.getString(R.string.msg_sem_internet)));
    }

    @Test
    public void saiDoLoginAntesDaRespostaNaoQuebra() {
        // setup() takes the activity through create, start and resume.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("splash", "cpf")).setup();
        Telas.digita(login.get(), R.id.edtLogin, "529.982.247-25");
        Telas.digita(login.get(), R.id.edtSenha, "errada");
        // The click and the destroy both happen while the test holds the monitor of
        // ServidorStandIn.dados(), so a server answer that needs that monitor can only come after
        // the activity is gone.
        synchronized (ServidorStandIn.dados()) { // the server's answer comes after she has left
            login.get().findViewById(R.id.btnEntrar).performClick();
            login.pause().stop().destroy();
        }
        Telas.espera(3000);
        // After 3 s the late answer has started no screen and thrown nothing.
        assertNull(Telas.segue());
    }
}
