/*
 * Process-wide hub that runs once at app start. It watches connectivity to keep one interstitial
 * ad preloaded, and it sets up the app-open, mobile and audience ad SDKs unless the in-app
 * purchase flag is stored. It also initialises billing, so a purchase or restored ownership writes
 * that flag, and it listens to a Firebase "users" node for banner and vc settings. Activities
 * reach it by casting the application context and calling showIntersitial, and each ad dismissal
 * triggers a fresh load. It also relays gallery clicks to whichever SubGallery was registered
 * last.
 */
package com.bravevan.appsol.techonologies.speaktotext;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravevan.appsol.techonologies.speaktotext.Interfaces.SubGallery;
import com.bravevan.appsol.techonologies.speaktotext.IndexActivity;
import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.pictureBrowserFragment;
import com.bravevan.appsol.techonologies.speaktotext.listners.OpenAdListener;
import com.bravevan.appsol.techonologies.speaktotext.listners.PurchaseListener;
import com.bravevan.appsol.techonologies.speaktotext.utils.AppOpenManager;
import com.bravevan.appsol.techonologies.speaktotext.utils.AudienceNetworkInitializeHelper;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.FacebookAds;
import com.bravevan.appsol.techonologies.speaktotext.utils.NetworkChangeReceiver;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class MyApplication extends Application {

    /**
     * Called after an ad is dismissed when the count of interstitial requests is a multiple of
     * five; set by the screen that owns it.
     */
    private PurchaseListener listener;
    /**
     * Starts true in onCreate and is then overwritten with the remote value, or written back
     * unchanged when reading the remote data fails.
     */
    private boolean isBanner;
    /**
     * Value of the remote "vc" node; it stays 1 until that node holds a parseable integer.
     */
    private int vc = 1;

    /**
     * The single preloaded interstitial: null until a load succeeds, and set back to null when a
     * load fails.
     */
    private AdManagerInterstitialAd mAdManagerInterstitialAd = null;
    /**
     * Counts showIntersitial calls that pass the purchase, network and ads checks, whether or not
     * an ad was ready; it is never reset.
     */
    private int adCounter = 0;
    private boolean openAdShown = false;
    private BillingProcessor billingProcessor = null;
    private boolean readyToPurchase = false;
    /**
     * True from a successful load until the ad is dismissed; while it is true, loadAd requests
     * nothing, so at most one ad is held.
     */
    public boolean isAdLoaded = false;
    /**
     * In-flight flag, set when a load request is sent and cleared when that request completes
     * either way, so repeated network callbacks cannot start parallel loads.
     */
    private boolean ignoredOnce = false;
    /**
     * Only one listener is kept; a later setSubGallery replaces the earlier one.
     */
    private SubGallery subGallery;

    public BillingProcessor getBillingProcessor() {
        return this.billingProcessor;
    }

    public boolean isOpenAdShown() {
        return openAdShown;
    }

    public void setOpenAdShown(boolean openAdShown) {
        this.openAdShown = openAdShown;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        isBanner = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // registerDefaultNetworkCallback needs API 24, so older devices fall back to the
        // connectivity broadcast receiver.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // For version Nougat and above
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Network callbacks arrive on a connectivity thread, so the load is posted to
                    // the main looper before the ad SDK is touched.
                    Handler handler = new Handler(getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("OnAdLoaded", "Network Available");
                            // Every time a network becomes available the interstitial is topped
                            // up; loadAd's guards make this a no-op while an ad is loaded or
                            // loading.
                            loadAd();
                        }
                    });
                }

                public void onLosing(Network network, int maxMsToLive) {
                    Log.d("OnAdLoaded", "Network Lost");
                    super.onLosing(network, maxMsToLive);
                }
            });
        } else {
            //For versions below Nougat
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(new NetworkChangeReceiver(), intentFilter);
        }

        // Ad setup runs only when no purchase is stored and a connection exists at the moment the
        // process starts.
        if (!SharedPrefManager.getBooleanPrefVal(this, Constants.IAP) && Constants.isNetworkConnectionAvailable(this)) {


            //Open App
            new AppOpenManager(MyApplication.this, new OpenAdListener() {
                @Override
                public void onAdShow() {
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    startActivity(new Intent(MyApplication.this, IndexActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                }
            });

            loadAd();


            AudienceNetworkInitializeHelper.initialize(this);
        }

        // Billing is set up on every launch, paid or not, so a purchase or restored history can
        // write the IAP flag that every ad path checks.
        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                SharedPrefManager.setIAP(MyApplication.this, true);

            }

            @Override
            public void onBillingError(int i, Throwable throwable) {
            }

            @Override
            public void onBillingInitialized() {
                // Exposed through isReadyToPurchase so screens can wait until billing is
                // initialised before offering a purchase.
                readyToPurchase = true;
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // called when purchase history was restored and the list of all owned product IDs
                // was loaded
                for (String sku : billingProcessor.listOwnedProducts())
                    if (sku.equals("lifetime_ads_remove")) {
                        // Only an owned product whose id is exactly lifetime_ads_remove sets the
                        // flag; other owned ids are ignored.
                        SharedPrefManager.setIAP(MyApplication.this, true);
                    }
            }
        });

        FirebaseApp.initializeApp(this);
        DatabaseReference refrence = FirebaseDatabase.getInstance().getReference();

        // addValueEventListener fires once with the current data and again on every change under
        // "users", so the banner and vc settings can change while the app runs.
        refrence.child("users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                try {


                    // Both keys must be present even though only one is read; if either is
                    // missing, nothing is changed.
                    if (snapshot.child("isBannerAd").getValue() != null && snapshot.child("isBannerAd_test").getValue() != null) {
                        String isBannerAd;
                        String bnActual = "ca-app-pub-3940256099942544/6300978111";
                        String bnCurrent = getString(R.string.adaptive_banner_ad_unit_id);
                        // When the banner unit configured in resources equals this fixed id, the
                        // isBannerAd_test node decides; otherwise isBannerAd does.
                        if (bnCurrent.equalsIgnoreCase(bnActual)) {
                            Objects.requireNonNull(snapshot.child("isBannerAd_test").getValue());
                            isBannerAd = snapshot.child("isBannerAd_test").getValue().toString();
                        } else {
                            Objects.requireNonNull(snapshot.child("isBannerAd").getValue());
                            isBannerAd = snapshot.child("isBannerAd").getValue().toString();
                        }
                        if (snapshot.child("vc").getValue() != null) {
                            // A non-numeric vc throws NumberFormatException, which skips setBanner
                            // below and lands in the catch.
                            setVc(Integer.parseInt(String.valueOf(snapshot.child("vc").getValue())));
                        }
                        // parseBoolean returns true only for "true" in any letter case, so "TRUE"
                        // gives true while "1" or "yes" gives false.
                        setBanner(Boolean.parseBoolean(isBannerAd));
                    }
                } catch (Exception ignored) {
                    // On any failure the current value is written back, which keeps the stored
                    // preference in step with the field.
                    setBanner(isBanner);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        try {
            // Failures in the Facebook preload are swallowed so they cannot stop application
            // start-up.
            FacebookAds.getDefaultInstance(this).loadAd();
        } catch (Exception e) {

        }

    }

    public void setSubGallery(SubGallery subGallery) {
        this.subGallery = subGallery;
    }

    /**
     * Forwards to the registered listener; when none is registered, the click is dropped.
     */
    public void onExecuteGalleryClick(String gallryPath, String gallryName) {
        if (subGallery != null) {
            subGallery.onGalleryClick(gallryPath, gallryName);
        }
    }

    public void onExecuteSubGalleryClick(ImageView imageView, String mediaPath, pictureBrowserFragment pictureBrowserFragmentx) {
        if (subGallery != null) {
            subGallery.onSubGalleryClick(imageView, mediaPath, pictureBrowserFragmentx);
        }
    }

    /**
     * Shows the preloaded ad over the given activity. The counter rises even when no ad is ready,
     * so it tracks attempts rather than impressions.
     */
    public void showIntersitial(final AppCompatActivity context) {
        if (!SharedPrefManager.getBooleanPrefVal(this, Constants.IAP)) {


            if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {

                adCounter++;

                if (mAdManagerInterstitialAd != null) {
                    mAdManagerInterstitialAd.show(context);
                }
            }
        }
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
        // Also persisted so other screens can read the banner choice from preferences.
        SharedPrefManager.setBanner(this, banner);
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public int getVc() {
        return vc;
    }

    /**
     * Requests a new interstitial only when the app is unpaid, online, not already holding an ad
     * and not already loading one.
     */
    public void loadAd() {
        if (!SharedPrefManager.getBooleanPrefVal(this, Constants.IAP)) {

            if (Constants.isNetworkConnectionAvailable(this) && !isAdLoaded && !ignoredOnce) {
                AdManagerAdRequest adManagerAdRequest;
                adManagerAdRequest = new AdManagerAdRequest.Builder().build();
                Log.d("onAdLoaded: ", "New Ad Request");
                ignoredOnce = true;

                AdManagerInterstitialAd.load(this, getString(R.string.admob_interstitial_id), adManagerAdRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                mAdManagerInterstitialAd = interstitialAd;
                                isAdLoaded = true;
                                // Clearing the in-flight flag here, and in onAdFailedToLoad, lets
                                // the next loadAd call through.
                                ignoredOnce = false;
                                Log.d("onAdLoaded: ", "Ad Loaded true");
                                mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        // The ad can be shown once, so after dismissal the flag is
                                        // cleared and a replacement is requested immediately.
                                        isAdLoaded = false;
                                        Log.d("onAdLoaded: ", "Ad Loaded false");
                                        loadAd();
                                        // Example: when the fifth, tenth or fifteenth counted
                                        // request is followed by a dismissal, the listener is
                                        // called; at counts such as 6 or 7 it is not.
                                        if (adCounter % 5 == 0) listener.onPurchased();

                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // A failed load leaves isAdLoaded false and clears the in-flight
                                // flag, so a later loadAd call, such as from the next
                                // network-available callback, retries.
                                mAdManagerInterstitialAd = null;
                                ignoredOnce = false;
                            }
                        });
            }
        }
    }

    public boolean isReadyToPurchase() {
        return readyToPurchase;
    }

    public void setReadyToPurchase(boolean readyToPurchase) {
        this.readyToPurchase = readyToPurchase;
    }


}
