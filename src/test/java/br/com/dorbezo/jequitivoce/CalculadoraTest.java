/*
 * Robolectric test of CalculatorActivity: a missing field is flagged, an oversized start value
 * sends nothing, and valid input shows the earnings figure.
 */
package br.com.dorbezo.jequitivoce;

import android.content.Intent;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.view.activity.profile.calculator.CalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static br.com.dorbezo.jequitivoce.Telas.clica;
import static br.com.dorbezo.jequitivoce.Telas.digita;
import static br.com.dorbezo.jequitivoce.Telas.esperaAte;
import static br.com.dorbezo.jequitivoce.Telas.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CalculadoraTest {

    @Test
    public void calculadoraValidaOsCamposEMostraOGanhoDaPlanilha() {
        CalculatorActivity tela = Telas.abre(CalculatorActivity.class, new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class));
        digita(tela, R.id.edt_atividade, "4000");
        clica(tela, R.id.buttonCalculate);
        // With edt_inicio empty, the calculation stops on that field's error.
        assertEquals("Preencha o campo inicio corretamente ", ((EditText) tela.findViewById(R.id.edt_inicio)).getError().toString());

        digita(tela, R.id.edt_inicio, "7");
        digita(tela, R.id.edt_receita, "1200000");
        digita(tela, R.id.edt_ativas, "15");
        ((android.widget.Spinner) tela.findViewById(R.id.SpinnerRegions)).setSelection(3);
        // a start too large for a number: nothing is sent, and the screen stays
        digita(tela, R.id.edt_inicio, "70000000000");
        clica(tela, R.id.buttonCalculate);
        // getLatestDialog is null only if no dialog has appeared in this test, so neither click so
        // far opened one.
        assertNull(ShadowDialog.getLatestDialog());
        digita(tela, R.id.edt_inicio, "7");
        // 12000 × 0.40 × 0.09 = 432, plus 15 × 10 = 150, gives 582; times 6 is 3492, formatted in
        // reais with a non-breaking space after R$. The 1200000 typed reaches the formula as
        // 12000.
        clica(tela, R.id.buttonCalculate);
        // (12000 x 40% x 9% (Sudeste) + 15 ativas x 10) x 6 meses
        assertTrue(esperaAte(() -> textos(tela).contains("R$\u00a03.492,00")));
    }
}
