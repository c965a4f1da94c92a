package br.com.dorbezo.jequitivoce.view.activity.helpCenter;

import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.blog.BlogActivity;

// the help centre (questions and answers) page, inside the app
public class HelpCenterActivity extends BlogActivity {

    @Override
    protected String titulo() {
        return "Central de Ajuda";
    }

    @Override
    protected String url() {
        return Constantes.URL_CENTRAL_AJUDA;
    }
}
