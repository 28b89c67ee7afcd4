/*
 * Sets up the shared top bar and banner for screens whose subclasses supply a layout id and a
 * matching data-binding object. In onCreate, the layout id picks a branch, and that branch casts
 * the binding to the generated class for the layout. It then sets the navigation bar's back icon,
 * title and click handler. Most branches then start a worker thread that checks
 * Constants.isNetworkConnectionAvailable and Constants.isAdsShowing. It posts back to the main
 * thread either a new AdView loaded through Constants.loadBanner or hiding the ad frame. The
 * toolbar back icon and the system back press share one phrase-book rule: finish when
 * CategoryFragment is showing, otherwise open PhraseBookActivity and finish.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.google.android.gms.ads.AdView
import com.cytatec.voicetyping.dictationapp.voicerecognition.PhraseBookActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityCameraBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityChatBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityEngineBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityFaqsBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityFavoriteBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHandWritingBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHistoryBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityLanguageSelectorBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityLanguagesBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityMoreBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityPhraseBookBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivitySettingsBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityTranslatorBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.CategoryFragment
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants

/**
 * Each concrete screen extends this class and gets its top bar set up by the base onCreate; a
 * layout id with no matching branch below gets no setup and raises no error.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Compared in onCreate and onBackPressed to choose behaviour, so it must equal one of the
     * R.layout values handled there for any setup to happen.
     */
    protected abstract val layoutId: Int
    /**
     * Read once inside the base onCreate and cast to the class for layoutId. A binding of another
     * type throws ClassCastException, and a null value passes the nullable cast but throws at the
     * following !!. A subclass that assigns it only after calling super.onCreate is still null at
     * that point.
     */
    protected abstract val bindings: ViewDataBinding?
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The branches differ only in binding class and title string, plus a few extra steps for
        // phrase book, camera and chat. Every branch needs its binding to expose navBar, and those
        // that show ads also need adView.adFrame.
        when (layoutId) {
            R.layout.activity_languages -> {
                // Nullable cast then !!. For example, if bindings is an ActivityChatBinding while
                // layoutId is activity_languages, the cast throws before any view is changed.
                val binding = bindings as ActivityLanguagesBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_languages)
                // The back icon finishes only this activity, so whatever screen is below it in the
                // back stack shows again.
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                // The try covers only building and starting the thread; the thread body and the
                // blocks posted with runOnUiThread run later, outside it.
                try {
                    val thread = Thread {
                        // Runs on the worker thread, so the network check is kept off the main
                        // thread; the lambda's this is still the activity and serves as the
                        // Context. Both conditions must be true for a banner, and either one false
                        // hides the frame instead.
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            // View changes are posted back to the main thread because Android
                            // views may only be changed there.
                            runOnUiThread {
                                // A fresh AdView is built on each onCreate, so a recreated
                                // activity, for example after rotation, builds a new one for its
                                // new views.
                                val mAdView = AdView(this)
                                mAdView.adUnitId =
                                    getString(R.string.adaptive_banner_ad_unit_id)
                                // The view is added to the frame before loadBanner is called, and
                                // loadBanner receives that same frame and the window manager along
                                // with it.
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                // GONE removes the frame from layout, so the rest of the screen
                                // takes the space the banner would have used.
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    // Starting the thread lets onCreate return at once; the ad frame is filled or
                    // hidden only after the check finishes.
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // Same steps as the languages screen, with the all-languages title.
            R.layout.activity_language_selector -> {
                val binding = bindings as ActivityLanguageSelectorBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_all_lang)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // The chat screen has one extra step on top of the shared flow.
            R.layout.activity_chat -> {
                val binding = bindings as ActivityChatBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_chat)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    // The ad label is made visible before the thread starts, so it shows whatever
                    // the network and ad flags turn out to be.
                    binding.adView.txtAdv.visibility = View.VISIBLE
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // FAQ screen: back icon and banner flow as in the languages branch.
            R.layout.activity_faqs -> {
                val binding = bindings as ActivityFaqsBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_faqs)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // Favorites screen: same back handling and banner flow, with its own title.
            R.layout.activity_favorite -> {
                val binding = bindings as ActivityFavoriteBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_favorites)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // The phrase-book screen alone replaces the plain finish on the back icon with a
            // fragment-aware rule.
            R.layout.activity_phrase_book -> {
                val binding = bindings as ActivityPhraseBookBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_phrasebook)
                // This handler repeats the rule in onBackPressed so the toolbar icon and system
                // back behave the same, and a change to one should be made in the other too.
                binding.navBar.imgMenu.setOnClickListener { v: View? ->
                    val fragment = supportFragmentManager.findFragmentById(R.id.fragment_phrases)
                    // Only CategoryFragment counts as the top level here; any other fragment in
                    // the container, or none, leads to a new PhraseBookActivity.
                    if (fragment is CategoryFragment) {
                        finish()
                    } else {
                        // The user goes back by starting a new PhraseBookActivity instance rather
                        // than by popping a fragment back stack.
                        val i = Intent(
                            this@BaseActivity,
                            PhraseBookActivity::class.java
                        )
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                        // Finishing after startActivity takes this screen off the stack, so back
                        // from the new instance does not return to it.
                        finish()
                    }
                }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // History screen: nav bar set up with the history title before the ad check.
            R.layout.activity_history -> {
                val binding = bindings as ActivityHistoryBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_history)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // Translator screen: same nav bar and banner steps with its own title.
            R.layout.activity_translator -> {
                val binding = bindings as ActivityTranslatorBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_translator)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // Handwriting screen: same nav bar and banner steps with its own title.
            R.layout.activity_hand_writing -> {
                val binding = bindings as ActivityHandWritingBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_handwriting)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // Engine screen: same nav bar and banner steps, titled with txt_stt_tts.
            R.layout.activity_engine -> {
                val binding = bindings as ActivityEngineBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_stt_tts)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // The camera screen sets up only the nav bar. No thread is started and its binding's
            // ad view is never touched, so anything there keeps the state its layout gives it.
            R.layout.activity_camera -> {
                val binding = bindings as ActivityCameraBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_camera)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
            }
            // More screen: same nav bar and banner steps with its own title.
            R.layout.activity_more -> {
                val binding = bindings as ActivityMoreBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_more)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // Settings screen: same nav bar and banner steps with its own title.
            R.layout.activity_settings -> {
                val binding = bindings as ActivitySettingsBinding?
                binding!!.navBar.imgMenu.setImageResource(R.drawable.ic_back)
                binding.navBar.txtTitle.text = getString(R.string.txt_settings)
                binding.navBar.imgMenu.setOnClickListener { v: View? -> finish() }
                try {
                    val thread = Thread {
                        if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {
                            runOnUiThread {
                                val mAdView = AdView(this)
                                mAdView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                                binding.adView.adFrame.addView(mAdView)
                                Constants.loadBanner(mAdView, this, windowManager, binding.adView.adFrame)
                            }
                        } else {
                            runOnUiThread {
                                binding.adView.adFrame.visibility = View.GONE
                            }
                        }
                    }
                    thread.start()
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
        }
    }

    /**
     * Only forwards to the superclass; subclasses that override it should still call super so the
     * default result dispatch keeps working.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles the system back press for every subclass, but only the phrase-book layout changes
     * it; every other layout gets the default behaviour.
     */
    override fun onBackPressed() {
        if (layoutId == R.layout.activity_phrase_book) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_phrases)
            // CategoryFragment in the container means the phrase book is at its top level, so back
            // leaves the activity.
            if (fragment is CategoryFragment) {
                finish()
            } else {
                // Any other fragment, or an empty container, is left by starting a new
                // PhraseBookActivity and finishing this one, matching the toolbar handler set in
                // onCreate.
                val i = Intent(this@BaseActivity, PhraseBookActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
                finish()
            }
        } else {
            // Default handling gives registered back callbacks and the fragment back stack the
            // first chance, and otherwise finishes the activity.
            super.onBackPressed()
        }
    }
}
