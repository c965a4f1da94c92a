/*
 * Tests the SMS code screen, which gets a Consultor in the intent under "CONSULTOR".
 * abreComOCodigoRecebido clears any code stored for id 1001 in ServidorStandIn's data, opens the
 * screen and waits for the validate button to be enabled; only then is the code read back from
 * that map. A right code saves the consultant locally and leads to MainActivity; a wrong or
 * too-long code leaves nothing saved and starts no screen. With no active network the screen shows
 * its no-internet message.
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.validaSMS.ValidarSMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ValidaSmsTest {

    private Activity abreComOCodigoRecebido() {
        Consultor consultor = new Consultor();
        consultor.setId(1001);
        consultor.setCodeJequiti(1001);
        consultor.setNome("Ana Souza");
        consultor.setCargo("Líder");
        // Removing the old entry means the code read later can only have been stored after this
        // screen opened.
        ServidorStandIn.dados().codigosSms.remove(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidarSMSActivity.class);
        intent.putExtra("CONSULTOR", consultor);
        Activity tela = Telas.abre(ValidarSMSActivity.class, intent);
        // codigosSms is read only after this wait, since its entry for 1001 was just removed and
        // unboxing a missing one throws.
        assertTrue(Telas.esperaAte(() -> tela.findViewById(R.id.btnValidarSMS).isEnabled()));
        return tela;
    }

    @Test
    public void codigoCertoGravaOConsultorEAbreOInicio() throws Exception {
        Activity tela = abreComOCodigoRecebido();
        Telas.digita(tela, R.id.edt_cod_sms_id, String.valueOf(ServidorStandIn.dados().codigosSms.get(1001)));
        Telas.clica(tela, R.id.btnValidarSMS);

        // checked before the main screen runs: she has no Gera token, so its first Gera call ends the session (401)
        assertEquals("Ana Souza", new ConsultorRepositorio(tela).getConsultor().getNome());
        // segueAte polls until the app starts the next screen, which must be MainActivity.
        assertTrue(Telas.segueAte() instanceof MainActivity);
    }

    @Test
    public void codigoErradoAvisa() throws Exception {
        Activity tela = abreComOCodigoRecebido();
        // Any value other than the stored code will do; here it is the code plus one.
        int errado = ServidorStandIn.dados().codigosSms.get(1001) + 1;
        Telas.digita(tela, R.id.edt_cod_sms_id, String.valueOf(errado));
        Telas.clica(tela, R.id.btnValidarSMS);

        // The warning must be shown right after the click, on the screen or in a dialog.
        assertTrue(Telas.textos(tela).contains(tela.getString(R.string.err_sms_invalido)));
        assertNull(Telas.segue());
        // Nothing is stored locally for a rejected code.
        assertNull(new ConsultorRepositorio(tela).getConsultor());

        // longer than any code: the same warning
        Telas.digita(tela, R.id.edt_cod_sms_id, "12345678901");
        Telas.clica(tela, R.id.btnValidarSMS);
        assertNull(Telas.segue());
    }

    @Test
    public void semConexaoMostraSuaMensagem() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the screen opens, so its first check already sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Consultor consultor = new Consultor();
        // Only the id is set on this Consultor.
        consultor.setId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidarSMSActivity.class);
        intent.putExtra("CONSULTOR", consultor);
        Activity tela = Telas.abre(ValidarSMSActivity.class, intent);

        assertTrue(Telas.textos(tela).contains(tela.getString(R.string.msg_sem_internet)));
    }
}
