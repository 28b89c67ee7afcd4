/*
 * Application subclass that keeps process-wide ad and download state for the activities. It holds
 * counters for interstitial requests and for custom and category ads, a flag that activities raise
 * before opening system screens, and the app-open ad manager. The app-open manager is built only
 * in onCreate, when the IAP preference is false and a network is available, so getOpenAppAd can
 * return null. Download progress is relayed from callers to a single registered
 * DownloadingListener.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import androidx.appcompat.app.AppCompatActivity;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces.DownloadingListener;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.AppOpenManager;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;

public class SpeakToTextApp extends MyApplication {

    /**
     * TranslatorActivity sets this to true before it opens the permission, speech or share
     * screens; both setters below write this same field.
     */
    private boolean isCurrentlyDisplayingInterstitial = false;
    private int adCounter = 0;
    private int customAdCounter = 0;
    private int categoryAdCounter = 0;
    private boolean openAdLoaded = false;
    private AppOpenManager openAppAd = null;
    private DownloadingListener downloadListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // A true IAP value skips the app-open ad entirely, and so does having no connection at
        // process start; nothing here creates the manager later if the network comes up.
        if (!SharedPrefManager.getBooleanPrefVal(this, Constants.IAP) && Constants.isNetworkConnectionAvailable(this)) {
            openAppAd = new AppOpenManager(this, this);
        }
    }

    @Override
    public void showIntersitial(final AppCompatActivity context) {
        // Counts the same calls MyApplication counts in its private adCounter.
        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
            // Incremented before delegating, and only when a network is available and
            // Constants.isAdsShowing is set; the super call runs in every case.
            adCounter++;
        }
        super.showIntersitial(context);
    }

    public int getAdCounter() {
        return adCounter;
    }

    public boolean isCurrentlyDisplayingInterstitial() {
        return isCurrentlyDisplayingInterstitial;
    }

    public void setIsCurrentlyDisplayingInterstitial(boolean value) {
        isCurrentlyDisplayingInterstitial = value;
    }

    public void setCurrentlyDisplayingInterstitial(boolean value) {
        isCurrentlyDisplayingInterstitial = value;
    }

    public void incrementCustomAdCounter() {
        customAdCounter++;
    }

    public int getCustomAdCounter() {
        return customAdCounter;
    }

    public void incrementCategoryAdCounter() {
        categoryAdCounter++;
    }

    public int getCategoryAdCounter() {
        return categoryAdCounter;
    }

    /**
     * The open-ad shown state lives in MyApplication; this getter and the setter below only
     * forward to its accessor and mutator.
     */
    public boolean getOpenAdShown() {
        return isOpenAdShown();
    }

    public void setOpenAppAdShown(boolean shown) {
        setOpenAdShown(shown);
    }

    /**
     * openAdLoaded changes only when a caller uses setOpenAppAdLoaded; nothing in this class sets
     * it when an ad loads.
     */
    public boolean getOpenAdLoaded() {
        return openAdLoaded;
    }

    public void setOpenAppAdLoaded(boolean loaded) {
        openAdLoaded = loaded;
    }

    public AppOpenManager getOpenAppAd() {
        return openAppAd;
    }

    public void setDownloadListener(DownloadingListener listener) {
        downloadListener = listener;
    }

    /**
     * With no listener registered, download events are dropped; setDownloadListener replaces any
     * previous listener rather than adding one.
     */
    public void invokeDownloadStart(int position) {
        if (downloadListener != null) downloadListener.onDownloadStarted(position);
    }

    public void invokeDownloaded(int position) {
        if (downloadListener != null) downloadListener.onDownloaded(position);
    }
}
