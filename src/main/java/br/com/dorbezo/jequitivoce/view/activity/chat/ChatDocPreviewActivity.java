/*
 * Full-screen preview of a chat image: the URL arrives as a string extra and Picasso loads it into
 * the single ImageView. The toolbar's back arrow finishes the activity.
 */
package br.com.dorbezo.jequitivoce.view.activity.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;

import com.squareup.picasso.Picasso;

// Mostra em tela cheia a imagem anexada a uma mensagem do chat
public class ChatDocPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_doc_preview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The key is Mensagem.ID_SERIALIZABLE, but the value is read as a plain String URL, so
        // callers must put a string under that key.
        String url = getIntent().getStringExtra(Mensagem.ID_SERIALIZABLE);
        // Picasso shows the progress animation while downloading and the no_picture drawable if
        // loading fails.
        Picasso.with(this)
                .load(url)
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_picture)
                .into((ImageView) findViewById(R.id.imageView));
    }
}
