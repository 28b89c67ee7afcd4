/*
 * Main screen that hosts one tab fragment at a time under a bottom bar of Lottie views and fills a
 * shared banner_container with a native or banner ad. Taps on the bar, the launch intent's
 * "action" extra and a simulated click all end in changeFragment, which posts to the main thread,
 * swaps bar icons, loads an ad and replaces the fragment. CurrentTag stops the same tab from being
 * rebuilt, and globalNativeAd carries the native ad cached on the sttTab branch to the other tabs.
 * The activity also sets up in-app billing for the "lifetime_ads_remove" product, compares version
 * codes to offer an update, shows an exit dialog on back, and shows an interstitial on resume when
 * the static hasAdShown flag is set.
 */
package com.bravevan.appsol.techonologies.speaktotext;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.SettingsActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.CameraFragment;
import com.bravevan.appsol.techonologies.speaktotext.fragments.ConversationFragment;
import com.bravevan.appsol.techonologies.speaktotext.fragments.FavoriteFragment;
import com.bravevan.appsol.techonologies.speaktotext.fragments.STTFragment;
import com.bravevan.appsol.techonologies.speaktotext.fragments.TranslateFragment;
import com.bravevan.appsol.techonologies.speaktotext.notification.NotificationService;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.airbnb.lottie.LottieAnimationView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravirex.bubbles.FloatingBubblePermissions;

public class IndexActivity extends AppCompatActivity {
    /**
     * Tag of the fragment now on screen. It starts empty, so the first changeFragment call with a
     * non-empty tag always goes through, and it is set only after a fragment replace has been
     * committed.
     */
    private String CurrentTag = "";
    private TextView toolBarTitle;
    /**
     * Bottom-bar buttons. Each shows either a static drawable or a Lottie animation, depending on
     * which tab changeFragment last picked.
     */
    private LottieAnimationView animSTT, animTTS, animTranslate, animCamera, animFavorite;
    /**
     * Shared click handler for the bar. It compares the clicked view's tag with the tab string
     * resources, ignoring case, and opens the matching fragment. The clicked view's animation
     * plays even when no tag matches. Only the sttTab branch passes arguments, with ACTIVITY_NAME
     * set to true.
     */
    private final View.OnClickListener animListener = view -> {
        if (view.getTag().toString().equalsIgnoreCase(getString(R.string.sttTab))) {
            Fragment fragment = new STTFragment();
            Bundle args = new Bundle();
            args.putBoolean(Constants.ACTIVITY_NAME, true);
            fragment.setArguments(args);
            changeFragment(fragment, getString(R.string.sttTab));
        } else if (view.getTag().toString().equalsIgnoreCase(getString(R.string.translateTab))) {
            changeFragment(new TranslateFragment(), getString(R.string.translateTab));
        } else if (view.getTag().toString().equalsIgnoreCase(getString(R.string.conversationTab))) {
            changeFragment(new ConversationFragment(), getString(R.string.conversationTab));
        } else if (view.getTag().toString().equalsIgnoreCase(getString(R.string.cameraTab))) {
            changeFragment(new CameraFragment(), getString(R.string.cameraTab));
        } else if (view.getTag().toString().equalsIgnoreCase(getString(R.string.favoriteTab))) {
            changeFragment(new FavoriteFragment(), getString(R.string.favoriteTab));
        }
        ((LottieAnimationView) view).playAnimation();
    };
    /**
     * Created at the end of onCreate. Its handler callbacks set readyToPurchase and the IAP
     * preference, and showPurchaseDialog uses it to start and consume the purchase.
     */
    private BillingProcessor bp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, and the same isDarkTheme check then picks
        // the dark or light layout, so the two always agree.
        Constants.applyTheme(this, this);
        FloatingBubblePermissions.startPermissionRequest(this);
        setContentView(Constants.isDarkTheme(this) ? R.layout.activity_index_dark : R.layout.activity_index);

        Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        toolBarTitle = toolBar.findViewById(R.id.toolBar_text);
        // Placeholder title only. changeFragment replaces it with the chosen tab's tag once its
        // posted runnable runs.
        toolBarTitle.setText(getString(R.string.ttsTab));

        animSTT = findViewById(R.id.anim_stt);
        animTTS = findViewById(R.id.anim_tts);
        // animTranslate is bound to the anim_conversation view and is the button that
        // changeFragment animates for conversationTab. animTTS is the one animated for
        // translateTab.
        animTranslate = findViewById(R.id.anim_conversation);
        animCamera = findViewById(R.id.anim_camera);
        animFavorite = findViewById(R.id.anim_favorite);

        animSTT.setOnClickListener(animListener);
        animTTS.setOnClickListener(animListener);
        animTranslate.setOnClickListener(animListener);
        animCamera.setOnClickListener(animListener);
        animFavorite.setOnClickListener(animListener);

        // Day/night switch. The sign of the speed picks the direction of the same day_night
        // animation. At start-up it plays forward in dark mode and backward in light mode, so it
        // comes to rest in the frame that matches the current theme.
        LottieAnimationView animDayNight = findViewById(R.id.switch_mode);
        animDayNight.setAnimation(R.raw.day_night);
        if (Constants.isDarkTheme(this))
            animDayNight.setSpeed(1.0f);
        else animDayNight.setSpeed(-1.0f);
        animDayNight.playAnimation();
        // On tap the direction is the reverse of the start-up one, so the animation moves toward
        // the other theme before Constants.switchTheme is called.
        animDayNight.setOnClickListener(vv -> {
            animDayNight.setAnimation(R.raw.day_night);
            if (Constants.isDarkTheme(this))
                animDayNight.setSpeed(-1.0f);
            else animDayNight.setSpeed(1.0f);
            animDayNight.playAnimation();
            Constants.switchTheme(this);
        });

        // A plain launch with no extras starts the notification foreground service and opens the
        // STT tab through a simulated click. Any launch that carries extras skips the service and
        // chooses the tab from the "action" extra.
        if (getIntent().getExtras() == null) {
            Intent serviceIntent = new Intent(this, NotificationService.class);
            serviceIntent.putExtra("inputExtra", "Speak To Text");
            ContextCompat.startForegroundService(this, serviceIntent);
            // performClick sends the view through animListener, so the initial tab follows the
            // same path as a user tap, and the STT animation plays as well.
            findViewById(R.id.anim_stt).performClick();
        } else {

            // The action string is matched against the tab names, ignoring case. An unknown value
            // opens no fragment and keeps the placeholder title, and favoriteTab cannot be reached
            // this way. A missing action falls back to the STT tab.
            String tab = getIntent().getExtras().getString("action");
            if (tab != null) {
                if (tab.equalsIgnoreCase(getString(R.string.cameraTab))) {
                    changeFragment(new CameraFragment(), getString(R.string.cameraTab));
                } else if (tab.equalsIgnoreCase(getString(R.string.ttsTab))) {
                    Fragment fragment = new STTFragment();
                    Bundle args = new Bundle();
                    args.putBoolean(Constants.ACTIVITY_NAME, false);
                    fragment.setArguments(args);
                    changeFragment(fragment, getString(R.string.ttsTab));
                } else if (tab.equalsIgnoreCase(getString(R.string.translateTab))) {
                    changeFragment(new TranslateFragment(), getString(R.string.translateTab));
                } else if (tab.equalsIgnoreCase(getString(R.string.sttTab))) {
                    Fragment fragment = new com.bravevan.appsol.techonologies.speaktotext.fragments.STTFragment();
                    Bundle args = new Bundle();
                    args.putBoolean(Constants.ACTIVITY_NAME, true);
                    fragment.setArguments(args);
                    changeFragment(fragment, getString(R.string.sttTab));
                } else if (tab.equalsIgnoreCase(getString(R.string.conversationTab))) {
                    changeFragment(new ConversationFragment(), getString(R.string.conversationTab));
                }
            } else {
                Fragment fragment = new STTFragment();
                Bundle args = new Bundle();
                args.putBoolean(Constants.ACTIVITY_NAME, true);
                fragment.setArguments(args);
                changeFragment(fragment, getString(R.string.sttTab));
            }
        }

        // The billing handler keeps shared state up to date. Initialisation sets readyToPurchase,
        // which showPurchaseDialog checks. A purchase, or a restored history that lists
        // "lifetime_ads_remove", stores the IAP flag through SharedPrefManager. Billing errors are
        // ignored.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                SharedPrefManager.setIAP(IndexActivity.this, true);
            }

            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // Every owned product is scanned, and the flag is set only for an exact,
                // case-sensitive match on "lifetime_ads_remove". Other owned products are skipped.
                for (String sku : bp.listOwnedProducts()) {
                    if (sku.equals("lifetime_ads_remove")) {
                        SharedPrefManager.setIAP(IndexActivity.this, true);
                    }
                }
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }
        });
        // The update dialog appears only when the application object reports a version code
        // strictly greater than this build's. With a build code of 12 and a reported 13 it shows,
        // and with a reported 12 it does not.
        int latestVC = BuildConfig.VERSION_CODE;
        MyApplication myApplication = ((MyApplication) getApplicationContext());
        if (latestVC < myApplication.getVc()) {
            showUpdateDialog(this);
        }

        // The application object calls back into this activity to open the purchase dialog. The
        // listener holds a reference to this activity instance.
        myApplication.setListener(() -> {
            showPurchaseDialog();
        });
    }


    /**
     * Posts all tab-switch work to the main looper instead of running it inline. Even on the main
     * thread the work therefore runs after the current message, for example after onCreate
     * returns. A tag equal to CurrentTag, ignoring case, does nothing: no icon change, no ad
     * reload and no replace. Each branch turns the chosen button into an animation and the other
     * four into light or dark static icons.
     */
    private void changeFragment(Fragment fragment, String tag) {
        Runnable runnable = () -> {
            if (!CurrentTag.equalsIgnoreCase(tag)) {
                if (tag.equalsIgnoreCase(getString(R.string.sttTab))) {
                    animSTT.setAnimation(R.raw.tts);
                    // When sttTab is chosen, animTTS gets the translate icon and animTranslate
                    // gets the tts icon. This pairing matches the animations the other branches
                    // assign to those two views.
                    animTTS.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_translate_bar : R.drawable.ic_translate_bar_dark);
                    animCamera.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_camera_bar : R.drawable.ic_camera_bar_dark);
                    animTranslate.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_tts_bar : R.drawable.ic_tts_bar_dark);
                    animFavorite.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_favorite_bar : R.drawable.ic_favorite_bar_dark);
                    animSTT.playAnimation();

                    // The STT tab requests a full-size native ad. When it loads, it is cached in
                    // globalNativeAd, inflated into the light or dark unified_ad layout, and it
                    // replaces whatever banner_container held before.
                    FrameLayout frameLayout = findViewById(R.id.banner_container);
                    try {
                        if (Constants.isNetworkConnectionAvailable(IndexActivity.this) && Constants.isAdsShowing) {
                            if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                                frameLayout.setVisibility(View.VISIBLE);
                                AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_advanced_unit_id))
                                        .forNativeAd(nativeAd -> {
                                            // This is the only place globalNativeAd is assigned,
                                            // so the smaller native ads on the other tabs show
                                            // whatever the STT tab loaded most recently.
                                            globalNativeAd = nativeAd;
                                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                                    .inflate(Constants.isDarkTheme(IndexActivity.this) ? R.layout.unified_ad_dark : R.layout.unified_ad, null);
                                            Constants.populateUnifiedNativeAdView(globalNativeAd, adView);
                                            frameLayout.removeAllViews();
                                            frameLayout.addView(adView);
                                        });

                                // Video in the native ad starts with sound, because setStartMuted
                                // is false.
                                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                                builder.withNativeAdOptions(adOptions);

                                AdLoader adLoader = builder.withAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                }).build();
                                adLoader.loadAd(new AdRequest.Builder().build());
                            } else {
                                frameLayout.setVisibility(View.GONE);
                            }
                        } else {
                            frameLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                } else if (tag.equalsIgnoreCase(getString(R.string.translateTab))) {
                    animTTS.setAnimation(Constants.isDarkTheme(IndexActivity.this) ? R.raw.translate_dark : R.raw.translate);
                    animSTT.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_stt_bar : R.drawable.ic_stt_bar_dark);
                    animCamera.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_camera_bar : R.drawable.ic_camera_bar_dark);
                    animTranslate.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_tts_bar : R.drawable.ic_tts_bar_dark);
                    animFavorite.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_favorite_bar : R.drawable.ic_favorite_bar_dark);
                    animTTS.playAnimation();
                    try {
                        // run() executes on the calling (main) thread, as the views require
                        Thread t = new Thread(() -> {
                            // Depending on the IsBannerAd preference, the container shows either
                            // an adaptive banner or a small native view built from the cached
                            // globalNativeAd. With no network, or with isAdsShowing false, the
                            // container is hidden. It is never set back to visible on this path.
                            FrameLayout adContainerView = findViewById(R.id.banner_container);
                            if (Constants.isNetworkConnectionAvailable(IndexActivity.this) && Constants.isAdsShowing) {
                                if (SharedPrefManager.getBooleanPrefVal(IndexActivity.this, Constants.IsBannerAd)) {
                                    MobileAds.initialize(IndexActivity.this, initializationStatus -> {
                                    });
                                    // The old children are cleared before the new AdView is added,
                                    // so switching tabs never stacks several banners in the
                                    // container.
                                    if (adContainerView.getChildCount() > 0) {
                                        adContainerView.removeAllViews();
                                    }
                                    AdView adView = new AdView(IndexActivity.this);
                                    adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                                    adContainerView.addView(adView);
                                    // The AdView is attached to the container first and only then
                                    // given its size and request in loadBanner, so the unit id is
                                    // already set when loadAd runs.
                                    loadBanner(adView);
                                } else {
                                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                                            .inflate(Constants.isDarkTheme(IndexActivity.this) ? R.layout.unified_ad_small_dark : R.layout.unified_ad_small, null);
                                    Constants.populateUnifiedNativeAdView(globalNativeAd, adView);
                                    adContainerView.removeAllViews();
                                    adContainerView.addView(adView);
                                }
                            } else {
                                adContainerView.setVisibility(View.GONE);
                            }
                        });
                        t.run();
                    } catch (Exception e) {

                    }
                } else if (tag.equalsIgnoreCase(getString(R.string.cameraTab))) {
                    animCamera.setAnimation(R.raw.camera);
                    animSTT.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_stt_bar : R.drawable.ic_stt_bar_dark);
                    animTTS.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_translate_bar : R.drawable.ic_translate_bar_dark);
                    animTranslate.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_tts_bar : R.drawable.ic_tts_bar_dark);
                    animFavorite.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_favorite_bar : R.drawable.ic_favorite_bar_dark);
                    animCamera.playAnimation();

                    try {
                        // Same ad logic as in the translateTab branch: a banner or a small native
                        // view from globalNativeAd, run inline through t.run().
                        Thread t = new Thread(() -> {
                            FrameLayout adContainerView = findViewById(R.id.banner_container);
                            if (Constants.isNetworkConnectionAvailable(IndexActivity.this) && Constants.isAdsShowing) {
                                if (SharedPrefManager.getBooleanPrefVal(IndexActivity.this, Constants.IsBannerAd)) {
                                    MobileAds.initialize(IndexActivity.this, initializationStatus -> {
                                    });
                                    if (adContainerView.getChildCount() > 0) {
                                        adContainerView.removeAllViews();
                                    }
                                    AdView adView = new AdView(IndexActivity.this);
                                    adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                                    adContainerView.addView(adView);
                                    loadBanner(adView);
                                } else {
                                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                                            .inflate(Constants.isDarkTheme(IndexActivity.this) ? R.layout.unified_ad_small_dark : R.layout.unified_ad_small, null);
                                    Constants.populateUnifiedNativeAdView(globalNativeAd, adView);
                                    adContainerView.removeAllViews();
                                    adContainerView.addView(adView);
                                }
                            } else {
                                adContainerView.setVisibility(View.GONE);
                            }
                        });
                        t.run();
                    } catch (Exception e) {

                    }
                } else if (tag.equalsIgnoreCase(getString(R.string.conversationTab))) {
                    // The conversation tab animates the animTranslate view with the stt animation,
                    // and its ad setup is the same inline banner-or-native block used by the other
                    // tabs.
                    animTranslate.setAnimation(R.raw.stt);
                    animSTT.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_stt_bar : R.drawable.ic_stt_bar_dark);
                    animTTS.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_translate_bar : R.drawable.ic_translate_bar_dark);
                    animCamera.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_camera_bar : R.drawable.ic_camera_bar_dark);
                    animFavorite.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_favorite_bar : R.drawable.ic_favorite_bar_dark);
                    animTranslate.playAnimation();

                    try {
                        // Same ad logic as in the translateTab branch, run inline through t.run().
                        Thread t = new Thread(() -> {
                            FrameLayout adContainerView = findViewById(R.id.banner_container);
                            if (Constants.isNetworkConnectionAvailable(IndexActivity.this) && Constants.isAdsShowing) {
                                if (SharedPrefManager.getBooleanPrefVal(IndexActivity.this, Constants.IsBannerAd)) {
                                    MobileAds.initialize(IndexActivity.this, initializationStatus -> {
                                    });
                                    if (adContainerView.getChildCount() > 0) {
                                        adContainerView.removeAllViews();
                                    }
                                    AdView adView = new AdView(IndexActivity.this);
                                    adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                                    adContainerView.addView(adView);
                                    loadBanner(adView);
                                } else {
                                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                                            .inflate(Constants.isDarkTheme(IndexActivity.this) ? R.layout.unified_ad_small_dark : R.layout.unified_ad_small, null);
                                    Constants.populateUnifiedNativeAdView(globalNativeAd, adView);
                                    adContainerView.removeAllViews();
                                    adContainerView.addView(adView);
                                }
                            } else {
                                adContainerView.setVisibility(View.GONE);
                            }
                        });
                        t.run();
                    } catch (Exception e) {
                    }
                } else if (tag.equalsIgnoreCase(getString(R.string.favoriteTab))) {
                    // The favorite tab follows the same pattern, with its own animation and the
                    // shared banner-or-native ad block.
                    animFavorite.setAnimation(R.raw.favorite);
                    animSTT.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_stt_bar : R.drawable.ic_stt_bar_dark);
                    animTTS.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_translate_bar : R.drawable.ic_translate_bar_dark);
                    animCamera.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_camera_bar : R.drawable.ic_camera_bar_dark);
                    animTranslate.setImageResource(!Constants.isDarkTheme(IndexActivity.this) ? R.drawable.ic_tts_bar : R.drawable.ic_tts_bar_dark);
                    animFavorite.playAnimation();
                    try {
                        // Same ad logic as in the translateTab branch, run inline through t.run().
                        Thread t = new Thread(() -> {
                            FrameLayout adContainerView = findViewById(R.id.banner_container);
                            if (Constants.isNetworkConnectionAvailable(IndexActivity.this) && Constants.isAdsShowing) {
                                if (SharedPrefManager.getBooleanPrefVal(IndexActivity.this, Constants.IsBannerAd)) {
                                    MobileAds.initialize(IndexActivity.this, initializationStatus -> {
                                    });
                                    if (adContainerView.getChildCount() > 0) {
                                        adContainerView.removeAllViews();
                                    }
                                    AdView adView = new AdView(IndexActivity.this);
                                    adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                                    adContainerView.addView(adView);
                                    loadBanner(adView);
                                } else {
                                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                                            .inflate(Constants.isDarkTheme(IndexActivity.this) ? R.layout.unified_ad_small_dark : R.layout.unified_ad_small, null);
                                    Constants.populateUnifiedNativeAdView(globalNativeAd, adView);
                                    adContainerView.removeAllViews();
                                    adContainerView.addView(adView);
                                }
                            } else {
                                adContainerView.setVisibility(View.GONE);
                            }
                        });
                        t.run();
                    } catch (Exception e) {

                    }

                }


                // The tab name itself becomes the toolbar title, so the string resources do double
                // duty as fragment tags and visible titles.
                toolBarTitle.setText(tag);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // replace removes whatever fragment is in R.id.fragment and registers the new one
                // under the tab name, so the fragment manager can find it by that tag later.
                ft.replace(R.id.fragment, fragment, tag);
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, and the posted runnable can run that late. A transaction committed at
                // that point can be lost if the state is restored.
                ft.commitAllowingStateLoss();
                // Updated only after the commit, so a later call with the same tag is ignored and
                // a call with a different tag goes through.
                CurrentTag = tag;
            }

        };
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(runnable);
    }

    /**
     * Only delegates to the superclass, which keeps results flowing to the fragment machinery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only delegates to the superclass. Permission results get no extra handling in this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Click handler for the settings control. The NEW_TASK flag goes onto the intent before the
     * settings screen starts.
     */
    public void onSetting(View view) {
        startActivity(new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Back never leaves directly. It always opens the exit dialog, and only that dialog's OK
     * button closes the app.
     */
    @Override
    public void onBackPressed() {
        showDialog(this);
    }

    /**
     * Update prompt with its own native ad, which is not cached in globalNativeAd. OK opens the
     * app's store listing through a market intent. If no app can handle that intent, the
     * ActivityNotFoundException is caught and a web URL for the same package is opened instead.
     */
    private void showUpdateDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.index_update_dialog);
        FrameLayout frameLayout = dialog.findViewById(R.id.banner_container);
        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
            frameLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_advanced_unit_id))
                    .forNativeAd(nativeAd -> {
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(Constants.isDarkTheme(IndexActivity.this) ? R.layout.unified_ad_dark : R.layout.unified_ad, null);
                        Constants.populateUnifiedNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    });

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        Button cancel = dialog.findViewById(R.id.btnCancel);
        Button yes = dialog.findViewById(R.id.btnOk);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT together with
                // MULTIPLE_TASK opens it in a separate task from this app.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A touch outside does not close the dialog, so it ends only through its buttons or a back
        // press.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // The window is stretched to full width with content height, and given the app's
            // rounded background instead of the default dialog frame.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.bg_drawable);
        }
    }

    /**
     * Exit confirmation with the same native-ad loading as the update dialog, wrapped so that ad
     * errors cannot stop the dialog from showing.
     */
    private void showDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.index_exit_dialog);
        FrameLayout frameLayout = dialog.findViewById(R.id.banner_container);
        try {

            if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                frameLayout.setVisibility(View.VISIBLE);
                AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_advanced_unit_id))
                        .forNativeAd(nativeAd -> {
                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                    .inflate(Constants.isDarkTheme(IndexActivity.this) ? R.layout.unified_ad_dark : R.layout.unified_ad, null);
                            Constants.populateUnifiedNativeAdView(nativeAd, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        });

                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        Button cancel = dialog.findViewById(R.id.btnCancel);
        Button yes = dialog.findViewById(R.id.btnOk);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, which closes the whole app flow rather than just this
                // screen.
                finishAffinity();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.bg_drawable);

        }
    }

    /**
     * Applies the adaptive size before loadAd, since the banner needs a size when the request is
     * made. Each call sends a new request.
     */
    private void loadBanner(AdView adView) {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast cuts to 392 dp. The height then comes from the
     * ads library for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Most recent native ad from the STT tab's loader. It stays null until that load succeeds, and
     * the small native views on the other tabs read it as is.
     */
    NativeAd globalNativeAd = null;

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag makes this a one-shot. When set, the interstitial is shown only if
        // isAdsShowing is true, and the flag is cleared either way, so the next resume shows
        // nothing until code sets it again.
        if (hasAdShown) {
            MyApplication application = (MyApplication) getApplicationContext();
            if (Constants.isAdsShowing)
                application.showIntersitial(this);
            hasAdShown = false;
        }
    }

    /**
     * Static, so it is shared by every instance of this activity and outlives any single one.
     */
    public static boolean hasAdShown = false;
    /**
     * Set only by onBillingInitialized. It stays false until billing is ready, and until then the
     * purchase button only shows an error toast.
     */
    private boolean readyToPurchase = false;

    private void showPurchaseDialog() {
        Dialog purchaseDialog = new Dialog(this);
        purchaseDialog.setContentView(R.layout.purchase_dialog);
        ((Button) purchaseDialog.findViewById(R.id.btn_purchase)).setOnClickListener(ViewI -> {
            purchaseDialog.dismiss();
            if (!readyToPurchase) {
                Toast.makeText(this, "Something went wrong, please check internet or try again later", Toast.LENGTH_LONG).show();
            } else {
                bp.purchase(this, "lifetime_ads_remove");
                if (bp.consumePurchase("lifetime_ads_remove")) {
                    SharedPrefManager.setIAP(this, true);
                    Toast.makeText(this, "Consumed Successfully", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Unlike the exit and update dialogs, this one closes when the user touches outside it.
        purchaseDialog.setCanceledOnTouchOutside(true);
        purchaseDialog.show();

        Window window = purchaseDialog.getWindow();
        if (window != null) {
            // The dialog window wraps its content in both directions instead of using the full
            // width like the other dialogs.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_drawable));
        }

    }
}
