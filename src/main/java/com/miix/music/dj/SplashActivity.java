/*
 * Shows nothing itself: it calls Constant.initAds, starts the audio list's MainActivity and
 * finishes, so Back does not return here.
 */
package com.miix.music.dj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.more.Constant;
import com.example.audio.update3dj.MainActivity;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.initAds(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
