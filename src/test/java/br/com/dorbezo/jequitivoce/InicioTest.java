package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void semSessaoOLauncherAbreOLogin() {
        Activity splash = Telas.abre(Telas.launcher());
        assertTrue(splash instanceof SplashActivity);

        Activity login = Telas.segueAte();
        assertTrue(login instanceof LoginActivity);
        assertEquals("CPF", ((EditText) login.findViewById(R.id.edtLogin)).getHint().toString());
        assertTrue(Telas.textos(login).contains("[Senha]"));
    }
}
