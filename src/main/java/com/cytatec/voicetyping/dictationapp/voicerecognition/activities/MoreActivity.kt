/*
 * Shows a menu screen of app features. Its clicks are routed through data binding to the inner
 * MyClickHandler, which is set as the layout's handlers variable. Each handler animates the tapped
 * view and then opens another screen, the store, a share chooser, the rate dialog or the privacy
 * link. Feature screens raise the ad counter kept on the SpeakToTextApp object, and the phrase
 * book click shows an interstitial when that counter hits a multiple of three. A SHOW_CASE extra
 * makes the screen animate the named tile, and activity results are offered to the application's
 * billing processor.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.PhraseBookActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityMoreBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants

class MoreActivity : BaseActivity() {

    private lateinit var app: SpeakToTextApp
    private lateinit var binding : ActivityMoreBinding
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, layoutId);

        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = (applicationContext as SpeakToTextApp)
        val activityMoreBinding = binding
        // Binds the handler so that click attributes in the layout can call its methods. It is
        // built with this activity as its context.
        activityMoreBinding.handlers= MyClickHandler(this)

        if (intent.extras != null) {
            val bundle = intent.extras
            val frag = bundle!!.getString(Constants.SHOW_CASE)

            // A missing SHOW_CASE value matches neither branch. The phrase book tile animates
            // after a 1000 ms delay on the main looper, while the favorite tile animates at once.
            if (frag.contentEquals(Constants.PhraseBookActivity)) {
                val handler = Handler(mainLooper)
                handler.postDelayed({
                    activityMoreBinding.framePhrasebook.startAnimation(AnimationUtils.loadAnimation(this@MoreActivity, R.anim.click_anim))
                }, 1000)
            } else if (frag.contentEquals(Constants.FavoriteActivity)) {

                activityMoreBinding.frameFavorite.startAnimation(AnimationUtils.loadAnimation(this@MoreActivity, R.anim.click_anim))

            }
        }


    }
    /**
     * The class is inner so it can read app and pass the outer activity to showIntersitial. Only
     * the secondary constructor sets context, and every handler dereferences it with !!, so the
     * handler must be built with a Context, as onCreate does.
     */
    inner class MyClickHandler() {
        var context: Context? = null
        constructor(context:Context) :this(){
            this.context=context

        }
        fun onPhraseBookClick( v: View?  ) {
            // The counter is raised before the check. A click that takes it from 5 to 6 shows the
            // interstitial after PhraseBookActivity starts, while a click ending on 4 or 5 does
            // not, and the != 0 guard skips 0.
            app.incrementCustomAdCounter();
            v!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))

            context!!.startActivity(Intent(context, PhraseBookActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

            if (app.customAdCounter != 0) {
                if (app.customAdCounter % 3 == 0) {
                    app.showIntersitial(this@MoreActivity)
                }
            }
        }
        /**
         * Tries the store app's market scheme first. If no activity can handle it, the
         * ActivityNotFoundException path opens the same publisher search as a web page instead.
         */
        fun onMoreAppsClick(view: View?) {
            try {
                view!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
                (context!!.applicationContext as SpeakToTextApp).isCurrentlyDisplayingInterstitial = true
                context!!.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample%20Publisher"))
                )
            } catch (activityNotFoundException: ActivityNotFoundException) {
                context!!.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/developer?id=Sample%20Publisher")
                    )
                )
            }
        }
        fun onHistoryClick( v: View?  ) {
            // The history, settings, FAQ and favorite handlers raise the counter but never check
            // it. They only bring the phrase book click closer to its next interstitial.
            app.incrementCustomAdCounter();
            v!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
            context!!.startActivity(Intent(context, HistoryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        }
        fun onSettings( v: View?  ) {
            app.incrementCustomAdCounter();
            v!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
            context!!.startActivity(Intent(context, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        fun onFAQsClick( v: View?  ) {
            app.incrementCustomAdCounter();
            v!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
            context!!.startActivity(Intent(context, FAQsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun onFavoriteClick( v: View? ) {

            app.incrementCustomAdCounter();
            v!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
            context!!.startActivity(Intent(context, FavoriteActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        }

        fun onRateUsClick(view: View?) {
            // The store, share, rate and privacy handlers set isCurrentlyDisplayingInterstitial on
            // the application before opening something outside this screen. The feature-screen
            // handlers do not set it.
            view!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
            (context!!.applicationContext as SpeakToTextApp).isCurrentlyDisplayingInterstitial = true
            Constants.showRateUsDialog(context!!)
        }
        fun shareUsClick( v: View?  ) {
            try {
                v!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
                (context!!.applicationContext as SpeakToTextApp).isCurrentlyDisplayingInterstitial = true
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context!!.resources.getString(R.string.app_name))
                // trimIndent strips the raw string's common indentation and its blank first and
                // last lines. What is left is the recommendation sentence followed by the store
                // link.
                val shareLink =
                    """
            ${"\nLet me recommend you this application\n\n"}https://play.google.com/store/apps/details?id=com.cytatec.voicetyping.dictationapp.voicerecognition
            
            
            """.trimIndent()
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                context!!.startActivity(Intent.createChooser(shareIntent, "choose one").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
            }
        }
         fun privacyPolicyClick(view: View?) {
             view!!.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.click_anim))
             (applicationContext as SpeakToTextApp).isCurrentlyDisplayingInterstitial = true
             startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))))
         }


    }
     override val layoutId: Int
         get() = R.layout.activity_more

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // The billing processor comes from the application object and is dereferenced with !!, so
        // it must exist whenever a result arrives here.
        val bp = (applicationContext as SpeakToTextApp).billingProcessor;

        // Pass on the activity result to the helper for handling
        if (!bp!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
