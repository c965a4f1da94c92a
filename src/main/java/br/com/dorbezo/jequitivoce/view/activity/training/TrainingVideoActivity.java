/*
 * Streams the video into a VideoView with a MediaController and keeps the progress spinner up
 * until the player is prepared or reports an error. The back arrow simply finishes the screen.
 */
package br.com.dorbezo.jequitivoce.view.activity.training;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.util.UtilAlert;

// Reproduz o video de um treinamento (extra "video" = URL)
public class TrainingVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_video);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());

        ProgressBar progress = findViewById(R.id.progress);
        VideoView videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(mp -> progress.setVisibility(View.GONE));
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // only this alert appears.
        videoView.setOnErrorListener((mp, what, extra) -> {
            progress.setVisibility(View.GONE);
            UtilAlert.showMessageDialog(this, getString(R.string.msg_erro_video), "OK", getString(R.string.titleMessageAviso), false);
            return true;
        });
        // Uri.parse rejects null, so the screen must be started with the extra set.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        // start may come before preparation ends; VideoView holds the request and plays once
        // prepared.
        videoView.start();
    }
}
