/*
 * Displays the favorite detail layout and does nothing else; it holds no state and reads no intent
 * extras.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravevan.appsol.techonologies.speaktotext.R;

public class FavoriteDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_detail);
    }
}
