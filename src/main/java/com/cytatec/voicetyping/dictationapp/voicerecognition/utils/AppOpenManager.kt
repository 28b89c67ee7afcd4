/*
 * Keeps one app open ad loaded and shows it when the whole process returns to the foreground, or
 * when a load finishes while SplashActivity is current. Activity lifecycle callbacks track
 * currentActivity and lastActivity. The show path uses them as the host, and after dismissal to
 * decide whether to continue from the splash to HomeActivity. isAdAvailable gates everything: it
 * is set on load, cleared on failure or dismissal, and each dismissal calls fetchAd again. Process
 * pause and resume events also stop or restart SimpleService for the floating widget, depending on
 * the bubble permission, the widget setting and the app's interstitial flag.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.bravirex.bubbles.FloatingBubblePermissions
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.SplashActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.SimpleService
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants.isNetworkConnectionAvailable
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants.isWidgetOn

/** Loads app open ads and shows them when the app comes back to the foreground. */
class AppOpenManager(private val context: Context, speakToTextApp: SpeakToTextApp) :
    LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var lastActivity: Activity? = null
    private val speakToTextApp: SpeakToTextApp = speakToTextApp
    var isAdAvailable = false

    init {
        // Both registrations happen at construction, and isAdAvailable starts false, so
        // constructing the manager always begins a fetch.
        speakToTextApp.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        if (!isAdAvailable) {
            fetchAd()
        }
    }

    fun fetchAd() {
        // The Thread is invoked with run(), not start(), so the block executes on the caller's
        // thread; return@Thread only leaves that block.
        Thread {
            if (isAdAvailable) {
                return@Thread
            }
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d("OpenAppAd", "Loaded")
                    speakToTextApp.setOpenAppAdLoaded(true)
                    appOpenAd = ad
                    isAdAvailable = true
                    // Showing from the load callback covers a cold start where the ad arrives
                    // while the splash is still the current activity.
                    if (currentActivity != null && currentActivity is SplashActivity) {
                        showAdIfAvailable()
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("OpenAppAd", "Failed Loading...")
                    isAdAvailable = false
                }
            }
            val request = adRequest
            // Without a connection no load is requested and neither callback fires, so
            // isAdAvailable keeps its current value.
            if (isNetworkConnectionAvailable(speakToTextApp)) AppOpenAd.load(
                speakToTextApp,
                speakToTextApp.getString(R.string.open_app_ad),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        }.run()
    }

    /**
     * Builds a new default request on each read.
     */
    private val adRequest: AdRequest
        private get() = AdRequest.Builder().build()

    /**
     * Attaches a fresh content callback each time, then shows the stored ad over currentActivity.
     * It does not show if the app reports an interstitial on screen or there is no network; the ad
     * then stays loaded for a later call.
     */
    fun showAdIfAvailable() {
        if (!isAdAvailable) {
            return
        }
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("OpenAppAd", "Ad Dismissed")
                    // Clearing before fetchAd matters, because fetchAd returns early while
                    // isAdAvailable is true.
                    appOpenAd = null
                    isAdAvailable = false
                    Log.d("OpenAppAd", isAdAvailable.toString())
                    Log.d("OpenAppAd", if (appOpenAd != null) "not null" else "null")
                    fetchAd()
                    Log.d("OpenAppAd", lastActivity?.localClassName ?: "null")
                    // lastActivity is the activity paused when the ad took over. If that was the
                    // splash, the app continues to HomeActivity itself. NEW_TASK is used because
                    // the start comes from the Application context, and FromSplash marks the
                    // origin.
                    if (lastActivity != null && lastActivity is SplashActivity) {
                        val i = Intent(speakToTextApp, HomeActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra(Constants.FromSplash, true)
                        speakToTextApp.startActivity(i)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                override fun onAdShowedFullScreenContent() {
                    speakToTextApp.setOpenAppAdShown(true)
                }
            }
        appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
        if (!speakToTextApp.isCurrentlyDisplayingInterstitial() && isNetworkConnectionAvailable(
                speakToTextApp
            )
        ) appOpenAd!!.show(currentActivity!!)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        lastActivity = activity
    }

    /**
     * Pause sets both references, so during an ad currentActivity still names the paused host, and
     * lastActivity keeps it for the dismissal handler.
     */
    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
        lastActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity checks keep a late destroy of an old activity from clearing a newer one already
        // stored.
        if (currentActivity === activity) currentActivity = null
        if (lastActivity === activity) lastActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs when the process comes to the foreground. Exceptions are swallowed, so a failure
        // here skips both the service stop and the ad.
        try {
            if (!FloatingBubblePermissions.requiresPermission(context) && isWidgetOn(
                    context
                )
            ) context.stopService(
                Intent(
                    context, SimpleService::class.java
                )
            )
            if (currentActivity != null) {
                val name = currentActivity!!.localClassName
                // Skips showing when the current activity is the ad's own screen, matched by its
                // class name string.
                if (!name.contentEquals("com.google.android.gms.ads.AdActivity")) {
                    if (isAdAvailable) showAdIfAvailable()
                }
            }
        } catch (e: Exception) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        try {
            // This thread is started, not joined, so the service block below may read the
            // interstitial flag before the thread updates it.
            Thread {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningProcesses = activityManager.runningAppProcesses
                val packageName = context.packageName
                val isInBackground: Boolean
                isInBackground = try {
                    var found: Boolean
                    found = false
                    for (process in runningProcesses) {
                        // found becomes true when a running process of this package reports
                        // foreground importance. A null list or any error during the scan yields
                        // false.
                        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName == packageName) {
                            found = true
                            break
                        }
                    }
                    found
                } catch (e: Exception) {
                    false
                }
                // isInBackground false here means no foreground process was found; only then is
                // the interstitial flag cleared.
                if (!isInBackground) {
                    Log.d("OpenAppAd", "Allowed to Show")
                    (context.applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(
                        false
                    )
                } else Log.d(
                    "OpenAppAd",
                    "Not allowed to show (Special case Mic/permission only!)"
                )
            }.start()
            if (!FloatingBubblePermissions.requiresPermission(context) && isWidgetOn(
                    context
                ) && !speakToTextApp.isCurrentlyDisplayingInterstitial()
            ) {
                // Stops before starting, so SimpleService is restarted rather than sent a second
                // start.
                context.stopService(
                    Intent(
                        context, SimpleService::class.java
                    )
                )
                context.startService(
                    Intent(
                        context, SimpleService::class.java
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private var adAvailableFlag = false
    }
}
