/*
 * Shows the "sobre" layout as a screen whose toolbar has a blank title and a back icon that closes
 * the activity.
 */
package br.com.dorbezo.jequitivoce.view.activity.sobre;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import br.com.dorbezo.jequitivoce.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SobreActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mtoolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sobre);
        initializeViews();
    }

    public void initializeViews() {

        // Binding must run before the toolbar is touched, because mtoolbar stays null until then.
        ButterKnife.bind(this);
        mtoolbar.setTitle(" ");
        mtoolbar.setNavigationIcon(R.drawable.ic_back_button);
        mtoolbar.setNavigationOnClickListener(view -> finish());

    }
}
