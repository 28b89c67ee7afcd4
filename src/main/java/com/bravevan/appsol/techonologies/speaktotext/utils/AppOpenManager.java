/*
 * Keeps at most one app open ad loaded and shows it when the whole process returns to the
 * foreground. The constructor registers for activity callbacks, which track the current activity,
 * and for process lifecycle events, whose onStart calls showAdIfAvailable. It then starts the
 * first load. After dismissal the cached ad is cleared and a new load begins, so each ad is shown
 * once. A load that finishes while SplashActivity is current is shown at once, since the
 * foreground event for that start may already have passed.
 */
package com.bravevan.appsol.techonologies.speaktotext.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.activities.SplashActivity;
import com.bravevan.appsol.techonologies.speaktotext.listners.OpenAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app open ad and shows it when the app comes to the foreground. Closing an ad that was
 * shown over the splash screen calls OpenAdListener.onAdShow.
 */
public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final MyApplication myApplication;
    private final OpenAdListener listener;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * Set only when the ad reports it is on screen and cleared on dismiss; it stops another
     * onStart from showing again in between.
     */
    private boolean isShowingAd = false;

    public AppOpenManager(MyApplication myApplication, OpenAdListener listener) {
        this.myApplication = myApplication;
        this.listener = listener;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd();
    }

    public void fetchAd() {
        // No load starts while an ad is cached or while there is no connection.
        if (appOpenAd != null || !Constants.isNetworkConnectionAvailable(myApplication)) return;
        AppOpenAd.load(myApplication, myApplication.getString(R.string.open_app_ad), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        // Anywhere other than the splash screen, a loaded ad waits for the next
                        // foreground event.
                        if (currentActivity instanceof SplashActivity) showAdIfAvailable();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Nothing stays cached, so showAdIfAvailable does nothing until a later
                        // fetchAd succeeds.
                        appOpenAd = null;
                    }
                });
    }

    public void showAdIfAvailable() {
        if (isShowingAd || appOpenAd == null || currentActivity == null) return;
        // Read before showing because currentActivity can change while the ad is up; the dismiss
        // callback needs to know where the ad began.
        final boolean fromSplash = currentActivity instanceof SplashActivity;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
                myApplication.setOpenAdShown(true);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                // The ad is cleared first because fetchAd returns early while appOpenAd is
                // non-null.
                fetchAd();
                // Only an ad that started over the splash screen calls the listener; ads shown
                // later in the session do not.
                if (fromSplash) listener.onAdShow();
            }
        });
        // currentActivity was checked non-null above.
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Process-wide onStart fires when the first activity becomes visible after all were
        // stopped, not on every switch between activities.
        showAdIfAvailable();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed update the field, so it follows the activity now in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears only when the field still points at this activity, so a newer activity is kept
        // and a destroyed one is not held.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
