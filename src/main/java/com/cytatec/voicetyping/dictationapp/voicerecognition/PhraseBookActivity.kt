/*
 * Hosts the phrase book in a single container. On creation it records a visit flag in shared
 * preferences, shows CategoryFragment with this activity as its click callback, and requests an
 * interstitial when the launching intent asks for one. A category tap arrives through onClick and
 * swaps in a SentenceFragment for that category id, using the same fade transaction.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.BaseActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityPhraseBookBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.CategoryFragment
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.SentenceFragment
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager

/**
 * Phrase book: categories in fragment_phrases; a tapped category is replaced by its sentences.
 * Back handling lives in BaseActivity.
 */
class PhraseBookActivity : BaseActivity(), CategoryFragment.ItemClick {
    private lateinit var binding: ActivityPhraseBookBinding
    override val layoutId: Int
        get() = R.layout.activity_phrase_book
    override val bindings: ViewDataBinding
        get() {
            // The getter both sets the inflated layout as the content view and stores it, so
            // binding is usable only after this getter has run.
            binding = DataBindingUtil.setContentView(this, layoutId)
            return binding
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.PhraseBookActivity, true)
        showFragment(CategoryFragment(this))
        // The ad is requested only when extras exist and SHOW_AD is true; a missing key reads as
        // false.
        if (intent.extras != null && intent.extras!!.getBoolean(Constants.SHOW_AD))
            (applicationContext as SpeakToTextApp).showIntersitial(this)
    }

    override fun onClick(categoryId: Int) {
        showFragment(SentenceFragment(categoryId))
    }

    private fun showFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        // Replace rather than add, so only one fragment sits in fragment_phrases at a time, tagged
        // by its simple class name; no back-stack entry is added.
        ft.replace(R.id.fragment_phrases, fragment, fragment.javaClass.simpleName)
        // Allowing state loss lets the commit run after the activity's state is saved; in that
        // case the change may not survive a restore.
        ft.commitAllowingStateLoss()
    }
}
