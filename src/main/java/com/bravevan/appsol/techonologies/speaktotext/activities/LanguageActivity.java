/*
 * Lets the user pick a language from a searchable list and returns the choice to the caller as an
 * activity result. onCreate shows a Facebook Audience Network banner when online and ads are
 * enabled, builds the list by pairing parsed languages with flag assets, and wires a SearchView to
 * the adapter's filter. Tapping an item may show an interstitial, then puts the chosen
 * LangauagesModel into the result under the key "user" and finishes. The integer the caller passed
 * under chechname becomes the result code, so one caller can tell several language pickers apart.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.adapter.LangaugesAdapter;
import com.bravevan.appsol.techonologies.speaktotext.listners.RecyclerOnclick;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Languages;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Asset_Flages;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.LanguagesHelper;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends AppCompatActivity {
    LangaugesAdapter adapter;
    /**
     * Extra key for the integer that this activity echoes back as its result code.
     */
    public static String chechname = "check";
    SearchView searchView;
    /**
     * Result code to return; 0 when the caller passes no such extra.
     */
    private int check;
    private AdView adView;
    private com.facebook.ads.AdView fbAdView;
    FrameLayout adContainerView;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.applyTheme(this, this);

        setContentView(R.layout.activity_language);
        // If the cast fails, the exception is swallowed and myApplication stays null.
        try {
            myApplication = (MyApplication) getApplicationContext();
        } catch (Exception e) {}

        adContainerView = findViewById(R.id.banner_container);

        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
            adContainerView.setVisibility(View.VISIBLE);
            // 50dp-high banner from the Facebook SDK; it is released in onDestroy.
            fbAdView = new com.facebook.ads.AdView(LanguageActivity.this, getResources().getString(R.string.fbTranslateBanner), AdSize.BANNER_HEIGHT_50);
            adContainerView.addView(fbAdView);
            fbAdView.loadAd();
        } else {
            adContainerView.setVisibility(View.GONE);
        }

        check = getIntent().getIntExtra(chechname, 0);

        RecyclerView recyclerView = findViewById(R.id.revLanguage);
        adapter = new LangaugesAdapter(this, readyCountryNameFlagForSpinnerData(), new RecyclerOnclick() {
            @Override
            public void onclick(LangauagesModel langaugesModel) {
                if (Constants.isAdsShowing){
                    myApplication.showIntersitial(LanguageActivity.this);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", langaugesModel);
                intent.putExtras(bundle);
                // The caller's integer is passed as the resultCode, and the selected model travels
                // as a Serializable under "user".
                setResult(check, intent);
                finish();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.searchView);
        // Search text in black, hint in gray
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        textView.setTextColor(Color.BLACK);
        textView.setHintTextColor(Color.GRAY);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the list on every keystroke; submit adds nothing, and returning false
                // leaves the default SearchView handling in place.
                adapter.getFilter().filter(s);
                return false;
            }
        });
    }

    /**
     * Pairs each language with the flag at the same index, so the two sources must share one
     * order. Only the shorter count is used: with 120 languages and 110 flags, only the first 110
     * languages are listed, and with fewer languages than flags, every language is listed.
     */
    private ArrayList<LangauagesModel> readyCountryNameFlagForSpinnerData() {
        ArrayList<LangauagesModel> languageList = new ArrayList<>();
        List<Languages> languages = new LanguagesHelper(this).getAndParseLanguaues();
        if(languages.size()>Asset_Flages.flagSources.length){  //to avoid bug crash when languages size greater then flags
            for (int i = 0; i < Asset_Flages.flagSources.length; i++) {
                languageList.add(new LangauagesModel(Asset_Flages.flagSources[i], languages.get(i).name, languages.get(i).nativeName, languages.get(i).getCode()));
            }
        }
        else{
            for (int i = 0; i < languages.size(); i++) {
                languageList.add(new LangauagesModel(Asset_Flages.flagSources[i], languages.get(i).name, languages.get(i).nativeName, languages.get(i).getCode()));
            }
        }


        return languageList;
    }

    public void backBtn(View view) {
        finish();
    }

    public void onBack(View view) {
        finish();
    }
    /**
     * Finishes without setResult, so the caller receives the default canceled result; any
     * exception thrown while going back is swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            finish();
        } catch (Exception e) {}
    }

    @Override
    protected void onDestroy() {
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Same width-in-dp calculation as the favorites screen: pixel width divided by density,
     * truncated to an int.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
    }
}
