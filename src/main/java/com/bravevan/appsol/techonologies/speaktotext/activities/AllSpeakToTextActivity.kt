/*
 * Hosts a two-tab screen that swaps fragments in one container and fills a banner container with
 * ads. onCreate finds the views and sets up ads on the calling thread. It then performs a click on
 * one tab view, chosen from the launching intent's extras. onSTT and onTTS route through
 * changeFragment, which uses CURRENT_TAG to ignore a tab that is already showing. onResume
 * registers a purchase listener on the application object each time the activity returns to the
 * foreground.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bravevan.appsol.techonologies.speaktotext.MyApplication
import com.bravevan.appsol.techonologies.speaktotext.R
import com.bravevan.appsol.techonologies.speaktotext.fragments.STTFragment
import com.bravevan.appsol.techonologies.speaktotext.fragments.TTSFragment
import com.bravevan.appsol.techonologies.speaktotext.listners.PurchaseListener
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AllSpeakToTextActivity : AppCompatActivity() {

    private var viewTTS: View? = null
    private var viewSTT: View? = null
    /**
     * Tag of the fragment last shown. changeFragment compares against it case-insensitively, so
     * selecting the active tab again neither reloads the fragment nor restyles the tabs.
     */
    private var CURRENT_TAG = ""
    private lateinit var txtTitle: TextView
    private lateinit var txtSTT: TextView
    private lateinit var txtTTS: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_speak_to_text)

        txtTitle = findViewById(R.id.action_bar_Tv);

        txtSTT = findViewById(R.id.txt_stt);
        txtTTS = findViewById(R.id.txt_tts);
        viewSTT = findViewById(R.id.view_stt);
        viewTTS = findViewById(R.id.view_tts);
        try {
            // Runs on the calling thread: run() is invoked, not start()
            Thread(Runnable {
                // The interstitial is skipped only when extras exist and FROM_NOTIFICATION is
                // true. A launch without any extras still shows it.
                if (intent.extras != null) {
                    if (!intent.extras!!.getBoolean(Constants.FROM_NOTIFICATION)) {
                        (applicationContext as MyApplication).showIntersitial(this)
                    }
                } else {
                    (applicationContext as MyApplication).showIntersitial(this)
                }
                var adContainerView = findViewById<FrameLayout>(R.id.banner_container)
                // Without a network connection the container is hidden and no ad request is made.
                if (Constants.isNetworkConnectionAvailable(this)) {
                    // This preference picks the ad format: an adaptive banner when true, a native
                    // ad inflated into the same container otherwise.
                    val booleanPrefVal = SharedPrefManager.getBooleanPrefVal(this, Constants.IsBannerAd)
                    if (booleanPrefVal) {
                        // The initialization callback is empty, so the banner load below starts
                        // without waiting for initialization to finish.
                        MobileAds.initialize(this) { }
                        val adView = AdView(this)
                        adView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                        adContainerView.addView(adView)
                        loadBanner(adView)
                    } else {
                        adContainerView.visibility = View.VISIBLE

                        val builder = AdLoader.Builder(this, getString(R.string.native_advanced_unit_id))
                            .forNativeAd { nativeAd -> // OnNativeAdLoadedListener implementation.
                                val adView = (layoutInflater
                                    .inflate(R.layout.unified_ad_small, null)) as NativeAdView
                                Constants.populateUnifiedNativeAdView(nativeAd, adView)
                                // Clearing the container first means a later native ad replaces
                                // the earlier one instead of stacking under it.
                                adContainerView.removeAllViews()
                                adContainerView.addView(adView)
                            }

                        // Native video ads start with sound on.
                        val videoOptions = VideoOptions.Builder()
                            .setStartMuted(false)
                            .build()

                        val adOptions = NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build()

                        builder.withNativeAdOptions(adOptions)

                        val adLoader = builder.withAdListener(object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                            }
                        }).build()

                        adLoader.loadAd(AdRequest.Builder().build())
                    }
                } else {
                    adContainerView.visibility = View.GONE
                }
            }).run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A true "stt" extra opens the STT tab. A false value, or a missing key, opens the TTS
        // tab, because Bundle.getBoolean returns false for an absent key. With no extras at all
        // the STT tab opens.
        if (intent.extras != null) {
            if (intent.extras!!.getBoolean("stt")) {
                txtSTT.performClick()
            } else {
                txtTTS.performClick()
            }

        } else {
            (txtSTT.performClick())
        }

    }

    private fun changeFragment(fragment: Fragment, s: String) {
        // Everything below, including the tab styling and the fragment replacement, runs only when
        // the requested tag differs from the current one.
        if (!CURRENT_TAG.equals(s, ignoreCase = true)) {
            CURRENT_TAG = s
            if (s == Constants.SPEAK_TO_TEXT) {
                viewSTT!!.visibility = View.VISIBLE
                viewTTS!!.visibility = View.GONE
                txtTitle.text = getString(R.string.sttTab);
                txtSTT.setBackgroundResource(R.drawable.rect_bg_primary)
                txtTTS.setBackgroundResource(R.drawable.rect_bg_primary_dull)
            } else if (s == Constants.TEXT_TO_SPEAK) {
                viewSTT!!.visibility = View.GONE
                viewTTS!!.visibility = View.VISIBLE
                txtTitle.text = getString(R.string.ttsTab);
                txtSTT.setBackgroundResource(R.drawable.rect_bg_primary_dull)
                txtTTS.setBackgroundResource(R.drawable.rect_bg_primary)
            }

            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            transaction.replace(R.id.fragment, fragment)
            // Lets the commit go through even after the activity state was saved, for example when
            // a click arrives late. The cost is that this transaction may be lost if the state is
            // later restored.
            transaction.commitAllowingStateLoss()
        }
    }

    fun onSTT(view: View) {
        changeFragment(TTSFragment(), Constants.SPEAK_TO_TEXT)
        // These run after changeFragment and outside its guard, so they are reapplied even when
        // the tab was already active.
        viewSTT!!.setBackgroundResource(R.drawable.rect_bg_primary_dull)
        viewTTS!!.setBackgroundResource(R.drawable.rect_bg_primary)
    }

    fun onTTS(view: View) {
        changeFragment(STTFragment(), Constants.TEXT_TO_SPEAK)
    }

    fun backBtn(view: View) {
        finish()
    }

    /**
     * The size is assigned before loadAd, because the AdView needs a size before it can load.
     */
    internal fun loadBanner(adView: AdView) {

        val adRequest = AdRequest.Builder().build()
        adView.adSize = adSize
        adView.loadAd(adRequest)
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which truncates to 392 dp. The banner then spans the full width
     * for the current orientation.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * The listener is set on every resume, so a completed purchase shows its dialog over whichever
     * activity registered most recently.
     */
    override fun onResume() {
        super.onResume()
        (applicationContext as MyApplication).setListener(object : PurchaseListener {
            override fun onPurchased() {
                Constants.showPurchaseDialog(this@AllSpeakToTextActivity, this@AllSpeakToTextActivity)

            }

        })
    }

}
