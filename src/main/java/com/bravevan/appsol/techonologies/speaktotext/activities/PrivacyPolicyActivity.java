/*
 * Shows the privacy policy page in a WebView, with a progress bar visible while each page loads. A
 * WebViewClient shows the bar when a page starts and hides it when the page finishes, and loads
 * followed links inside the same view. JavaScript is enabled before the fixed policy URL is
 * loaded.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bravevan.appsol.techonologies.speaktotext.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView mWebview;
    ProgressBar pbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        pbar = findViewById(R.id.progressBar);
        mWebview  = findViewById(R.id.privacypolicyWebView);
        // Set before loadUrl so the first page's start and finish events already reach the
        // progress bar.
        mWebview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                pbar.setVisibility(View.VISIBLE);

            }
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                pbar.setVisibility(View.GONE);

            }
            // Loads the link in this same WebView, so followed links stay on this screen instead
            // of being handed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return false;

            }
        });
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript is switched on before loading so the policy page's scripts can run.
        webSettings.setJavaScriptEnabled(true);

        String url = "https://policy-host.example/2020/06/privacy-policy-for-speech-to-text.html";
        mWebview.loadUrl(url);
    }

    public void backBtn(View view) {
        finish();
    }
}
