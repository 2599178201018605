// Stand-in for the larger program's audio-to-video editor, which is not rebuilt here: a plain
// screen that shows the audio path it was given and whether it was asked to save a video or
// to share.
package com.miix.music.dj;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AudioToMVActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText((getIntent().getBooleanExtra("EXTRA_IS_SAVE_AS_VIDEO", false) ? "Save as video: " : "Share: ")
                + getIntent().getStringExtra("EXTRA_AUDIO_PATH"));
        setContentView(text);
    }
}
