/*
 * Robolectric tests of consultant registration started by a logged-in leader. They cover
 * validating a CPF, filling the five-page wizard, a server rejection, an expired session, saved
 * state and a CPF already taken. Each test begins on the ValidacaoCadastroActivity opened in
 * entraComoLider. validaCpf moves to the next screen and preenche drives the fragments. Results
 * are checked on screen and in the test server's data through ServidorStandIn.dados().
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.CadastrarActivity;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.AdressFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.DadosFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.OtherFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.PhonesFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.fragments.TermFragment;
import br.com.dorbezo.jequitivoce.view.activity.cadastrar.validacaoCadastro.ValidacaoCadastroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Dados;
import standin.ServidorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CadastroTest {

    /**
     * Set anew before each test; validaCpf types into it.
     */
    private Activity validacao;

    @Before
    public void entraComoLider() {
        Telas.entra("529.982.247-25", "lider123");
        validacao = Telas.abre(ValidacaoCadastroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ValidacaoCadastroActivity.class));
    }

    private Activity validaCpf(String cpf) {
        Telas.digita(validacao, R.id.editCPF, cpf);
        Telas.clica(validacao, R.id.buttonNext);
        // segueAte yields the screen opened by Next, or null when none opens, which
        // cpfJaCadastradoAvisa relies on.
        return Telas.segueAte();
    }

    private static View pagina(Activity tela, Class<? extends Fragment> classe) {
        // The fragments must be attached, so preenche first waits until all five are present.
        for (Fragment fragment : ((AppCompatActivity) tela).getSupportFragmentManager().getFragments()) {
            if (classe.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // When no fragment has that class, the test fails naming the class.
        throw new AssertionError(classe.getSimpleName());
    }

    private static void digita(View pagina, int id, String texto) {
        ((EditText) pagina.findViewById(id)).setText(texto);
        // The short wait lets the app react to the new text, the CEP lookup among it.
        Telas.espera(50);
    }

    private static void avanca(View pagina) {
        // Every wizard page uses the same btnNextDados id for its next button.
        pagina.findViewById(R.id.btnNextDados).performClick();
        Telas.espera(100);
    }

    /** Fills the five pages of the wizard as a user would and sends them. */
    private static void preenche(Activity cadastro, String nome) {
        assertTrue(Telas.esperaAte(() -> ((AppCompatActivity) cadastro).getSupportFragmentManager().getFragments().size() == 5));
        Telas.espera(500);
        View dados = pagina(cadastro, DadosFragment.class);
        digita(dados, R.id.edt_nome, nome);
        digita(dados, R.id.edt_nascimento, "15031990");
        digita(dados, R.id.edt_email, "carla.dias@exemplo.com.br");
        digita(dados, R.id.edt_RG, "123456789");
        digita(dados, R.id.edt_RG_ORGAO, "SSP");
        dados.findViewById(1).performClick();
        avanca(dados);

        View fones = pagina(cadastro, PhonesFragment.class);
        digita(fones, R.id.edt_residencial, "1133334444");
        digita(fones, R.id.edt_celular, "11988887777");
        digita(fones, R.id.edt_recado, "1133335555");
        avanca(fones);

        View endereco = pagina(cadastro, AdressFragment.class);
        digita(endereco, R.id.edt_cep, "01001000");
        // Typing the CEP fills the street, district and state fields from a lookup; the wait ends
        // when the street arrives.
        assertTrue(Telas.esperaAte(() -> "Praça da Sé".equals(((TextView) endereco.findViewById(R.id.edt_endereco)).getText().toString())));
        assertEquals("Sé", ((TextView) endereco.findViewById(R.id.edt_bairro)).getText().toString());
        assertEquals("São Paulo", ((TextView) endereco.findViewById(R.id.edt_uf)).getText().toString());
        digita(endereco, R.id.edt_numero, "100");
        digita(endereco, R.id.edt_complemento, "Apto 12");
        digita(endereco, R.id.edt_referencia, "Perto da catedral");
        avanca(endereco);

        // The fourth page needs no input.
        avanca(pagina(cadastro, OtherFragment.class));

        View termo = pagina(cadastro, TermFragment.class);
        termo.findViewById(R.id.ck_term).performClick();
        avanca(termo);
    }

    @Test
    public void cpfLivreAbreOCadastroQueGravaAConsultora() {
        Activity cadastro = validaCpf("390.533.447-05");
        assertTrue(cadastro instanceof CadastrarActivity);

        preenche(cadastro, "Carla Dias");

        assertTrue(Telas.esperaAte(() -> Telas.textos(cadastro).contains("Cadastro realizado com sucesso")));
        // The server keys the CPF by digits only, so the lookup drops the dots and dash typed
        // above; the new record carries leader code 900.
        Dados.Consultora nova = ServidorStandIn.dados().consultora("39053344705");
        assertEquals("Carla Dias", nova.name);
        assertEquals(900, nova.leaderCode);
    }

    @Test
    public void cadastroRecusadoMostraOsErrosDoServidor() {
        Activity cadastro = validaCpf("628.538.870-90");

        preenche(cadastro, "Carla");

        // The server refuses a one-word name, and its message follows the app's own first line
        // after a newline.
        assertTrue(Telas.esperaAte(() -> Telas.textos(cadastro).contains("Não foi possível concluir o cadastro.\nInforme o nome completo.")));
        // Nothing is stored for the refused CPF.
        assertNull(ServidorStandIn.dados().consultora("62853887090"));
    }

    @Test
    public void valoresRecusadosPeloServidorAvisam() {
        Sessao.getInstance().setAccessTokenJQVC("vencido"); // the JQVC session has expired: 401
        // Opened directly with the digits-only CPF, skipping the validation screen.
        Activity cadastro = Telas.abre(CadastrarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CadastrarActivity.class).putExtra("cpf", "39053344705"));

        assertTrue(Telas.esperaAte(() -> Telas.textos(cadastro).contains("Unauthorized")));
        // After the 401, no progress dialog is left on screen.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void cadastroEmSegundoPlanoGuardaOEstado() {
        Activity cadastro = validaCpf("390.533.447-05");
        assertTrue(Telas.esperaAte(() -> ((AppCompatActivity) cadastro).getSupportFragmentManager().getFragments().size() == 5));

        // the user leaves the app: the system parcels the screen's saved state, the form's values among it
        Bundle estado = new Bundle();
        // Saving through the instrumentation runs onSaveInstanceState for the activity and its
        // fragments.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(cadastro, estado);
        Parcel parcel = Parcel.obtain();
        // writeToParcel throws on any value that cannot be parcelled, so reaching the assert shows
        // the whole state is parcelable.
        estado.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
        parcel.recycle();
    }

    @Test
    public void cpfJaCadastradoAvisa() {
        // A CPF already registered opens no screen; the warning stays on the validation screen and
        // is matched by its prefix.
        assertNull(validaCpf("111.444.777-35"));
        assertTrue(Telas.textos(validacao).stream().anyMatch(t -> t.startsWith("Já existe um consultor(a) para o CPF informado.")));
    }
}
