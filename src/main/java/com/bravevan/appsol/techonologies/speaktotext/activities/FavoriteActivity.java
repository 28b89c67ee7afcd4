/*
 * Shows the saved favorite translations with the most recently stored entries at the top, and
 * fills a banner slot with either an adaptive banner or a small native ad depending on a stored
 * preference. onCreate builds the ad slot first, then reads the favorites from S2TextDatabase,
 * reverses them, and binds them to a FavoriteAdapter whose click handler opens TranslateActivity
 * with that item's fields as extras. A counter shared through Constants drives interstitials: each
 * item click increments it and a multiple of 3 shows one. onResume can show an interstitial again
 * when the static hasAdShown flag is set. The nativeAd field holds the native ad being displayed
 * so that it can be released when it is replaced or when the activity is destroyed.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.adapter.FavoriteAdapter;
import com.bravevan.appsol.techonologies.speaktotext.listners.PurchaseListener;
import com.bravevan.appsol.techonologies.speaktotext.model.FavoriteModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.DBColumns;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteActivity extends AppCompatActivity {

    /**
     * Static, so other code can set it; onResume reads and clears it, so each time the flag is set
     * it leads to at most one interstitial check.
     */
    public static boolean hasAdShown=false;
    /**
     * Native ad currently shown in the banner container, kept so the previous ad is destroyed when
     * a new one loads and the last one is destroyed in onDestroy.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);

//        Admob

        try {
            // The Runnable is invoked with run(), not start(), so its body executes synchronously
            // on the calling main thread before the list is set up, which is why it may touch
            // views such as the banner container. Any exception it throws is swallowed by the
            // surrounding catch, and the favorites list still loads.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout adContainerView = findViewById(R.id.banner_container);
                    // Ads appear only when a network connection exists and the global isAdsShowing
                    // switch is on; otherwise the container is hidden.
                    if (Constants.isNetworkConnectionAvailable(FavoriteActivity.this)&&Constants.isAdsShowing){
                        // The IsBannerAd preference picks the format: true gives an adaptive
                        // banner, false a native ad.
                        if (SharedPrefManager.getBooleanPrefVal(FavoriteActivity.this,Constants.IsBannerAd)){
                            MobileAds.initialize(FavoriteActivity.this, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {
                                }
                            });
                            AdView adView = new AdView(FavoriteActivity.this);
                            adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                            adContainerView.addView(adView);
                            loadBanner(adView);
                        }
                        else {
                            // Native path: each loaded ad is inflated into the small native layout
                            // and replaces whatever the container held.
                            AdLoader.Builder builder = new AdLoader.Builder(FavoriteActivity.this, getResources().getString(R.string.native_advanced_unit_id));
                            builder.forNativeAd(
                                    new NativeAd.OnNativeAdLoadedListener() {
                                        // OnNativeAdLoadedListener implementation.
                                        @Override
                                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                            // You must call destroy on old ads when you are done with
                                            // them, otherwise you will have a memory leak.
                                            if (nativeAd != null) {
                                                nativeAd.destroy();
                                            }
                                            nativeAd = unifiedNativeAd;
                                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            NativeAdView adView = (NativeAdView)inflater.inflate(R.layout.unified_ad_small,null);
                                            Constants.populateUnifiedNativeAdViewSmall(unifiedNativeAd, adView);
                                            // Clearing the container first keeps exactly one ad
                                            // view in it, even if the load callback fires more
                                            // than once.
                                            adContainerView.removeAllViews();
                                            adContainerView.addView(adView);
                                        }
                                    });

                            // Native video ads start with sound on.
                            VideoOptions videoOptions = new VideoOptions.Builder()
                                    .setStartMuted(false)
                                    .build();

                            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                    .setVideoOptions(videoOptions)
                                    .build();

                            builder.withNativeAdOptions(adOptions);

                            // The listener overrides nothing, so a failed load leaves the
                            // container unchanged.
                            AdLoader adLoader = builder.withAdListener(new AdListener() {
                            }).build();

                            adLoader.loadAd(new AdRequest.Builder().build());
                        }
                    }
                    else {
                        adContainerView.setVisibility(View.GONE);
                    }
                }
            });
            thread.run();
        }
        catch (Exception e){}

        RecyclerView recyclerView = findViewById(R.id.rvFav);
        TextView textView = findViewById(R.id.txt_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        S2TextDatabase database = S2TextDatabase.getInstance(FavoriteActivity.this);
        ArrayList<FavoriteModel> list = database.getFavorites();
        // Reversed in place so the last entry returned by getFavorites is shown first; the click
        // handler indexes this same reversed list, so adapter positions and list positions stay
        // aligned.
        Collections.reverse(list);
        // The empty-state text stays visible only when there are no favorites.
        if (list.size() > 0)
            textView.setVisibility(View.GONE);

        recyclerView.setAdapter(new FavoriteAdapter(FavoriteActivity.this, list, new FavoriteAdapter.ItemClick() {
            @Override
            public void onClick(int pos) {
                Bundle bundle = new Bundle();
                // Extras are keyed by the names of the DBColumns.Favorite constants, so the
                // receiving activity must read them under the same names;
                // translate_from_image=false marks the text as not coming from an image.
                bundle.putString(DBColumns.Favorite.fav_from_lang.name(), list.get(pos).getFav_from_lang());
                bundle.putString(DBColumns.Favorite.fav_from_flag.name(), list.get(pos).getFav_from_flag());
                bundle.putString(DBColumns.Favorite.fav_from_code.name(), list.get(pos).getFav_from_code());
                bundle.putString(DBColumns.Favorite.fav_detail.name(), list.get(pos).getFav_detail());
                bundle.putBoolean("translate_from_image",false);
                startActivity(new Intent(FavoriteActivity.this, TranslateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
                // The counter is shared app-wide, so clicks on other screens count too; after this
                // increment, values 3, 6, 9 and so on trigger an interstitial.
                Constants.ads_count_val++;
                if (Constants.ads_count_val % 3 == 0) {
                    ((MyApplication) getApplicationContext()).showIntersitial(FavoriteActivity.this);
                }
            }
        }));
    }

    public void backBtn(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The adaptive size is computed and set on the view before the request is made.
     */
    private void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner: for example, 1080 px at
     * density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
    }

    @Override
    public void onResume() {
        super.onResume();


        MyApplication myApplication = (MyApplication) getApplicationContext();
        // Consumes the flag; the interstitial shows only if the shared counter is currently a
        // multiple of 3.
        if (hasAdShown){
            hasAdShown = false;
            if (Constants.ads_count_val % 3 == 0) {
                myApplication.showIntersitial(this);
            }
        }

        // Registered on every resume, so a purchase reported through the application while this
        // screen is active shows the purchase dialog here.
        myApplication.setListener(new PurchaseListener() {
            @Override
            public void onPurchased() {
                Constants.showPurchaseDialog(FavoriteActivity.this, FavoriteActivity.this);
            }
        });
    }
}
