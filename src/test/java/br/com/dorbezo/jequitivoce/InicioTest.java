/*
 * Tests where the launcher leads: the splash goes to login without a session and to the main
 * screen after a login. With a "tela" extra, as a push would carry, it opens the notification
 * center ("msgvoce") or a group's chat ("chat", with idGrupo and descGrupo).
 */
package br.com.dorbezo.jequitivoce;

import android.app.Activity;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.view.activity.chat.ChatActivity;
import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.main.MainActivity;
import br.com.dorbezo.jequitivoce.view.activity.notificacao.CentralNotificacaoMensagemVoceActivity;
import br.com.dorbezo.jequitivoce.view.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class InicioTest {

    @Test
    public void semSessaoOLauncherAbreOLogin() {
        // The launcher activity is the splash. The next screen arrives later, so segueAte follows
        // it.
        Activity splash = Telas.abre(Telas.launcher());
        assertTrue(splash instanceof SplashActivity);

        Activity login = Telas.segueAte();
        assertTrue(login instanceof LoginActivity);
        // The login field's hint is "CPF", and the password shows as "[Senha]" among the texts.
        assertEquals("CPF", ((EditText) login.findViewById(R.id.edtLogin)).getHint().toString());
        assertTrue(Telas.textos(login).contains("[Senha]"));
    }

    @Test
    public void comSessaoOLauncherAbreOInicio() {
        Telas.entra("529.982.247-25", "lider123");

        // The session saved by entra leads the launcher to MainActivity.
        Telas.abre(Telas.launcher());
        assertTrue(Telas.segueAte() instanceof MainActivity);
    }

    @Test
    public void pushDeMensagemAbreACentralDeNotificacoes() {
        Telas.entra("529.982.247-25", "lider123");

        Telas.abre(Telas.launcher().putExtra("tela", "msgvoce"));
        assertTrue(Telas.segue() instanceof CentralNotificacaoMensagemVoceActivity);
    }

    @Test
    public void pushDeChatAbreOChatDoGrupo() {
        Telas.entra("529.982.247-25", "lider123");

        // The group's description from the extras appears in the chat screen.
        Telas.abre(Telas.launcher().putExtra("tela", "chat").putExtra("idGrupo", "1").putExtra("descGrupo", "Central de Atendimento"));
        Activity chat = Telas.segue();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(Telas.textos(chat).contains("Central de Atendimento"));
    }
}
