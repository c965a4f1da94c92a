/*
 * Shows one web page full screen: onCreate puts titulo() on the toolbar and loads url() into the
 * WebView, and the back arrow closes the screen. A subclass changes the page only by overriding
 * those two hooks.
 */
package br.com.dorbezo.jequitivoce.view.activity.blog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.util.Constantes;

// the Jequiti blog, inside the app (HelpCenterActivity shows its page the same way)
public class BlogActivity extends AppCompatActivity {

    /**
     * Hook read once in onCreate; override it together with url() to show another page.
     */
    protected String titulo() {
        return "Blog";
    }

    protected String url() {
        return Constantes.URL_BLOG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.titleTolbar)).setText(titulo());
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url());
    }
}
