/*
 * Groups app-wide keys and helpers for Kotlin and Java callers; @JvmField and @JvmStatic let Java
 * use them as plain statics. Several keys and helpers are taken straight from BvConstants, so both
 * package trees use the same preference names. The rest are local string keys, counters and
 * helpers. The helpers check connectivity, pair parsed languages with flag images for pickers,
 * size and load an adaptive banner, and show a rate dialog that records through SharedPrefManager
 * when rating is finished.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RatingBar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants as BvConstants

object Constants {
    // Shared with the bravevan tree: same preference file and keys.
    @JvmField val MyPrefs: String = BvConstants.MyPrefs
    @JvmField val SPEAK_TO_TEXT: String = BvConstants.SPEAK_TO_TEXT
    @JvmField val TRANSLATE_TO_TEXT: String = BvConstants.TRANSLATE_TO_TEXT
    @JvmField val TRANSLATE_FROM_TEXT: String = BvConstants.TRANSLATE_FROM_TEXT
    @JvmField val PREF_VALUE: String = BvConstants.PREF_VALUE
    @JvmField val CONVERSATION_LEFT_SIDE: String = BvConstants.CONVERSATION_LEFT_SIDE
    @JvmField val CONVERSTION_RIGHT_SIDE: String = BvConstants.CONVERSTION_RIGHT_SIDE
    @JvmField val IsBannerAd: String = BvConstants.IsBannerAd
    @JvmField val IAP: String = BvConstants.IAP
    val isAdsShowing: Boolean get() = BvConstants.isAdsShowing

    const val SHOW_AD = "show_ad"
    const val SHOW_CASE = "show_case"
    const val Path = "path"
    const val EXTRA_TEXT = "extra_text"
    const val FromSplash = "from_splash"

    const val CameraActivity = "CameraActivity"
    const val ChatActivity = "ChatActivity"
    const val EngineActivity = "EngineActivity"
    const val FavoriteActivity = "FavoriteActivity"
    const val HandWritingActivity = "HandWritingActivity"
    const val PhraseBookActivity = "PhraseBookActivity"
    const val TranslatorActivity = "TranslatorActivity"
    const val CameraDialog = "CameraDialog"
    const val ChatDialog = "ChatDialog"
    const val EngineDialog = "EngineDialog"
    const val FavoriteDialog = "FavoriteDialog"
    const val HandWritingDialog = "HandWritingDialog"
    const val PhraseBookDialog = "PhraseBookDialog"
    const val TranslatorDialog = "TranslatorDialog"
    const val ChatCount = "ChatCount"
    const val EngineCount = "EngineCount"
    const val HandWritingCount = "HandWritingCount"
    const val DialogCounter = 3
    const val FirstTime = "FirstTime"
    const val FirstTimeAd = "FirstTimeAd"
    const val AppOpenAd = "AppOpenAd"
    const val service = "service"

    // Connectivity only; callers check the purchase themselves.
    @JvmStatic
    fun isNetworkConnectionAvailable(context: Context): Boolean {
        // activeNetworkInfo is null when there is no default network, which yields false.
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A network that is still connecting already counts as available.
        return info != null && (info.state == NetworkInfo.State.CONNECTED || info.state == NetworkInfo.State.CONNECTING)
    }

    @JvmStatic
    fun checkNetwork(context: Context): Boolean = isNetworkConnectionAvailable(context)

    @JvmStatic
    fun getResource(context: Context, image: String?): Int = BvConstants.getResource(context, image)

    @JvmStatic
    fun turnWidget(context: Context?, value: Boolean) = BvConstants.turnWidget(context, value)

    @JvmStatic
    fun isWidgetOn(context: Context?): Boolean = BvConstants.isWidgetOn(context)

    // Pairs each parsed language with its flag, bounded by the shorter list (as LanguageSelectorActivity).
    @JvmStatic
    fun readyCountryNameFlagForSpinnerData(context: Context?): ArrayList<LangauagesModel> {
        val dataModel = ArrayList<LangauagesModel>()
        // The parameter is nullable, but a null context throws here. LanguagesHelper supplies the
        // parsed language list.
        val languages = LanguagesHelper(context!!).andParseLanguaues
        // Languages and flags are paired by index, so both lists must share one order. With 100
        // languages and 90 flags, only the first 90 languages come back; an empty list on either
        // side gives an empty result.
        for (i in 0 until minOf(languages.size, Asset_Flages.flagSources.size)) {
            dataModel.add(LangauagesModel(Asset_Flages.flagSources[i], languages[i].name, languages[i].nativeName, languages[i].code, languages[i].bcp47))
        }
        return dataModel
    }

    // Sizes the banner to the frame (or screen) width; the caller has already added the view.
    @JvmStatic
    fun loadBanner(adView: AdView, activity: Activity, windowManager: WindowManager, adFrame: FrameLayout) {
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Before the frame is laid out its width is 0, so the full screen width is used instead.
        var adWidthPixels = adFrame.width.toFloat()
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
        // The ad size takes dp, so pixels are divided by density. A 1080 px frame at density 2.75
        // gives 392 dp, with the fraction truncated.
        val adWidth = (adWidthPixels / outMetrics.density).toInt()
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth))
        // A new banner request is sent on every call.
        adView.loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun showRateUsDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_rating)
        val rateViews = intArrayOf(R.id.dialog_rating_title, R.id.dialog_rating_icon, R.id.dialog_rating_rating_bar, R.id.dialog_rating_buttons)
        val feedbackViews = intArrayOf(R.id.dialog_rating_feedback_title, R.id.dialog_rating_feedback, R.id.dialog_rating_feedback_buttons)
        // The dialog opens on the rating step; the feedback step stays hidden until a low rating
        // arrives.
        feedbackViews.forEach { dialog.findViewById<View>(it).visibility = View.GONE }
        dialog.findViewById<RatingBar>(R.id.dialog_rating_rating_bar).setOnRatingBarChangeListener { _, rating, _ ->
            if (rating >= 4) {
                // Four stars or more marks the app as rated and heads to the store listing.
                // Anything lower, such as 3.5, switches to the feedback form without marking it
                // rated.
                SharedPrefManager.setRated(context, true)
                dialog.dismiss()
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. If no app
                // handles the market link, the exception is swallowed and the dialog has already
                // closed.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                }
            } else {
                // The steps swap in place: the rating views go and the feedback views appear in
                // the same dialog.
                rateViews.forEach { dialog.findViewById<View>(it).visibility = View.GONE }
                feedbackViews.forEach { dialog.findViewById<View>(it).visibility = View.VISIBLE }
            }
        }
        // "Maybe later" closes; "never" and a sent feedback count as rated.
        dialog.findViewById<View>(R.id.dialog_rating_button_positive).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.dialog_rating_button_negative).setOnClickListener {
            SharedPrefManager.setRated(context, true)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.dialog_rating_button_feedback_submit).setOnClickListener {
            SharedPrefManager.setRated(context, true)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.dialog_rating_button_feedback_cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
