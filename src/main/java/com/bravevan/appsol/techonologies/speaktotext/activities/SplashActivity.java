/*
 * Shows a typing animation of the layout's splash text, then enables the Start button after 6000
 * ms on the main thread. Tapping Start opens IndexActivity, finishes this screen, and shows an
 * interstitial through MyApplication unless its open ad has already been shown.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;

import in.codeshuffle.typewriterview.TypeWriterView;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.applyTheme(this, SplashActivity.this);
        setContentView(R.layout.activity_splash_typewriter);

        TypeWriterView tvSplash = findViewById(R.id.splashText);
        // Waits 150 ms between characters, so a 20-character text takes about 3 seconds to type.
        tvSplash.setDelay(150);
        tvSplash.setWithMusic(false);
        tvSplash.animateText(tvSplash.getText().toString());

        FrameLayout fbAdContainer = findViewById(R.id.banner_container);

        // onDone runs on the main thread after 6 seconds, regardless of when the typing finishes.
        new Handler(this.getMainLooper()).postDelayed(this::onDone, 6000);
    }

    private void onDone() {
        Button btnStart = findViewById(R.id.btnStart);
        btnStart.setEnabled(true);
    }

    public void onStart(View view) {
        startActivity(new Intent(this, com.bravevan.appsol.techonologies.speaktotext.IndexActivity.class));
        finish();
        // The cast assumes that the application object is a MyApplication.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        if (!myApplication.isOpenAdShown()) {
            myApplication.showIntersitial(this);
        }
    }
}
