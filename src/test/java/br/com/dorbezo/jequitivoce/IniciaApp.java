package br.com.dorbezo.jequitivoce;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The app's start in its host: launches the manifest's launcher activity in Robolectric, runs its handlers and
 * follows each screen it opens, printing the screen reached and the texts it shows.
 * Run: mvn test -Dtest=IniciaApp
 */
@RunWith(AppTestRunner.class)
public class IniciaApp {

    @Test
    public void inicia() {
        Activity tela = Telas.abre(Telas.launcher());
        while (tela != null) {
            // Each screen gets 5 s for its loads before its texts are printed; the loop ends once
            // a screen opens nothing.
            Telas.espera(5000);
            System.out.println("== " + tela.getClass().getSimpleName());
            for (String texto : Telas.textos(tela)) {
                System.out.println("   " + texto);
            }
            tela = Telas.segue();
        }
    }
}
