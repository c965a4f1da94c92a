package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens in Robolectric as a user would: launch, type, click, wait, follow and read. */
public final class Telas {

    private Telas() {
    }

    /**
     * setup() takes the screen through create, start and resume. The 100 ms then runs what those
     * steps posted.
     */
    public static <T extends Activity> T abre(Class<T> tela, Intent intent) {
        T activity = Robolectric.buildActivity(tela, intent).setup().get();
        espera(100);
        return activity;
    }

    /** Runs the main looper's tasks for ms of app time, letting background threads answer meanwhile. */
    public static void espera(long ms) {
        // Rounds up to whole 50 ms steps: espera(30) runs one step and espera(0) none. Each step
        // also sleeps 10 ms of real time, so espera(400) sleeps about 80 ms.
        for (long passo = 0; passo < ms; passo += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The loop still finishes its steps.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits (up to 10 s of real time, for the background work and the stand-in) until the condition holds. */
    public static boolean esperaAte(java.util.function.BooleanSupplier condicao) {
        // Measured on the wall clock, not on looper time.
        long limite = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < limite && !condicao.getAsBoolean()) {
            espera(50);
        }
        // Checked once more after the loop, so the result reflects the state at the deadline. The
        // condition may run many times.
        return condicao.getAsBoolean();
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity abre(Intent intent) {
        try {
            // Needs an explicit component: an intent without one fails here with a
            // NullPointerException.
            return abre((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's launcher intent. */
    public static Intent launcher() {
        // Null if the manifest declares no launcher activity.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Opens the next screen the app started, or returns null. */
    public static Activity segue() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : abre(intent);
    }

    /** Waits for the app to start a screen and opens it. */
    public static Activity segueAte() {
        Activity[] proxima = new Activity[1];
        // The short-circuit keeps the first screen found, so segue, which consumes an intent, is
        // not called again. Returns null after 10 s.
        esperaAte(() -> proxima[0] != null || (proxima[0] = segue()) != null);
        return proxima[0];
    }

    public static void digita(Activity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
        espera(50);
    }

    public static void clica(Activity tela, int id) {
        tela.findViewById(id).performClick();
        espera(100);
    }

    /** Logs in from the login screen, as a user, with a CPF or a Jequiti code; returns the screen reached. */
    public static Activity entra(String cpfOuCodigo, String senha) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // A dot marks the CPF form, which the login screen receives as the "splash" extra.
        if (cpfOuCodigo.contains(".")) {
            intent.putExtra("splash", "cpf");
        }
        Activity login = abre(LoginActivity.class, intent);
        digita(login, R.id.edtLogin, cpfOuCodigo);
        digita(login, R.id.edtSenha, senha);
        clica(login, R.id.btnEntrar);
        Activity proxima = segueAte();
        // Falls back to the login screen when nothing was started, for example on a rejected
        // login.
        return proxima != null ? proxima : login;
    }

    /** Texts of the screen's visible views (an empty field shows its hint in brackets) and of its open dialog. */
    public static List<String> textos(Activity tela) {
        List<String> textos = new ArrayList<>();
        junta(tela.getWindow().getDecorView(), textos);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // Only the most recent dialog counts, and only while it is showing.
        if (dialogo != null && dialogo.isShowing()) {
            junta(dialogo.getWindow().getDecorView(), textos);
        }
        return textos;
    }

    private static void junta(View view, List<String> textos) {
        // A hidden view's whole subtree is skipped, its children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            if (texto.getText().length() > 0) {
                textos.add(texto.getText().toString());
            } else if (texto.getHint() != null) {
                textos.add("[" + texto.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                junta(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }
}
