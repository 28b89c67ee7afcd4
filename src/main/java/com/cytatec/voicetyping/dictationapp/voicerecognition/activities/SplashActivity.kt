/*
 * Splash screen that starts ad setup, hides its loading indicator and enables the start button (at
 * once offline, after 8000 ms online), and opens HomeActivity when that button is pressed. Ad work
 * runs only when the IAP preference is false and a network is available: MobileAds is initialized,
 * the application is asked to load its ad, and FacebookAds loads one. When the splash is launched
 * without extras and the preference allows it, NotificationService is also started in the
 * foreground.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.MobileAds
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivitySplashBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.NotificationService
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.FacebookAds
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FacebookAds.getDefaultInstance(this)
        // A stored IAP value of true skips all ad setup here and at the second load below. This
        // gate uses isNetworkConnectionAvailable, while the button delay uses checkNetwork.
        if (!SharedPrefManager.getBooleanPrefVal(this, Constants.IAP)){
            if (Constants.isNetworkConnectionAvailable(this)){
                MobileAds.initialize(this) {}
                (applicationContext as SpeakToTextApp).loadAd()
            }
        }


        val binding: ActivitySplashBinding = DataBindingUtil.setContentView(this,R.layout.activity_splash)

        // While online, the start button stays disabled for 8 seconds
        if (Constants.checkNetwork(this)){
            // The runnable is posted to the main looper, so it may touch views. It does the same
            // three steps as the else branch, only 8000 ms later.
            Handler(this.mainLooper).postDelayed({
                binding.pbLoading.visibility = View.GONE
                binding.btnStart.isEnabled = true
                binding.btnStart.alpha = 1f
            }, 8000)
        }else{
            binding.pbLoading.visibility = View.GONE
            binding.btnStart.isEnabled = true
            binding.btnStart.alpha = 1f
        }

        binding.btnStart.setOnClickListener {
            try {
                val intent = Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Constants.FromSplash,true)
                // The app-open ad is shown only if it is loaded and not yet marked shown.
                // HomeActivity is started right after either way, with FromSplash set to true. Any
                // exception in this block is swallowed, so a failed launch leaves the user on this
                // screen.
                if (!(applicationContext as SpeakToTextApp).openAdShown && (applicationContext as SpeakToTextApp).openAdLoaded){
                    (applicationContext as SpeakToTextApp).openAppAd.showAdIfAvailable()
                }
                startActivity(intent)
            }catch (e: Exception){}
        }
        // This is the second ad load, behind the same IAP and network gate as the first, and it
        // runs after the layout is set.
        if (!SharedPrefManager.getBooleanPrefVal(this, Constants.IAP)){
            if (Constants.isNetworkConnectionAvailable(this)){
                FacebookAds.getDefaultInstance(this).loadAd()
            }
        }

        // The service starts only when the launching intent carries no extras at all.
        // ContextCompat picks startForegroundService on API 26+, and there the service must call
        // startForeground promptly.
        if (intent.extras == null && SharedPrefManager.isEnableService(this)){
            val serviceIntent = Intent(this, NotificationService::class.java)
            serviceIntent.putExtra("inputExtra", "Speak To Text")
            ContextCompat.startForegroundService(applicationContext, serviceIntent)
        }
    }
}
