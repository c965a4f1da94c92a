/*
 * Tests the password recovery screen reached from the login screen. Matching CPF, CEP and birth
 * date send the password, data that do not match show the server's message, and a malformed CPF is
 * marked on its field. Each test opens login, taps the forgot-password link, then fills the three
 * fields and taps send through envia.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.recuperarSenha.recuperarSenhaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class RecuperarSenhaTest {

    private Activity abreDoLogin() {
        Activity login = Telas.abre(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Telas.clica(login, R.id.txtEsqueciSenha);
        Activity tela = Telas.segue();
        assertTrue(tela instanceof recuperarSenhaActivity);
        return tela;
    }

    private static void envia(Activity tela, String cpf, String cep, String nascimento) {
        Telas.digita(tela, R.id.edt_cpf, cpf);
        Telas.digita(tela, R.id.edt_cep, cep);
        Telas.digita(tela, R.id.edt_nascimento, nascimento);
        Telas.clica(tela, R.id.btnEnviarRecuperar);
    }

    @Test
    public void dadosConferemEnviaASenha() {
        Activity tela = abreDoLogin();
        // The fields are typed without masks; the CPF is the same as the leader's login in the
        // other tests.
        envia(tela, "52998224725", "01001000", "10051980");

        assertTrue(Telas.esperaAte(() -> Telas.textos(tela).contains("Sua senha foi enviada para o e-mail ma****@exemplo.com.br.")));
        // The back end must have recorded a password sent for this CPF.
        assertTrue(ServidorStandIn.dados().senhasEnviadas.contains("52998224725"));
    }

    @Test
    public void dadosQueNaoConferemMostramAMensagemDoServidor() {
        Activity tela = abreDoLogin();
        // Only the birth day differs from the matching case.
        envia(tela, "52998224725", "01001000", "11051980");

        assertTrue(Telas.esperaAte(() -> Telas.textos(tela).contains(
                "Os dados informados não conferem com o cadastro. Verifique o CPF, o CEP e a data de nascimento.")));
    }

    @Test
    public void cpfInvalidoMarcaOCampo() {
        Activity tela = abreDoLogin();
        // Only the last two digits differ from the valid CPF. The field gets the error, and the
        // text "Aviso" never appears.
        envia(tela, "52998224700", "01001000", "10051980");

        assertEquals(tela.getString(R.string.err_msg_cpf_invalido), ((EditText) tela.findViewById(R.id.edt_cpf)).getError().toString());
        assertFalse(Telas.textos(tela).contains("Aviso"));
    }
}
