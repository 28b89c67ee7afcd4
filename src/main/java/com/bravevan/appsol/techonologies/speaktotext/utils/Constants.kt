/*
 * Holds app-wide keys and counters plus static helpers shared by the screens. The helpers cover a
 * network check that also reads the ad-removal purchase flag, saving a bitmap to the media store,
 * filling native ad views, pairing languages with flag images, and reading or writing theme and
 * widget preferences. Theme and widget state live in the preferences returned by
 * SharedPrefManager, so isDarkTheme, applyTheme and switchTheme all read the same "is_dark_theme"
 * entry. The purchase dialog is the path that sets the IAP flag, after which
 * isNetworkConnectionAvailable reports false. Members carry @JvmField or @JvmStatic so Java
 * callers reach them without going through INSTANCE.
 */
package com.bravevan.appsol.techonologies.speaktotext.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bravevan.appsol.techonologies.speaktotext.MyApplication
import com.bravevan.appsol.techonologies.speaktotext.R
import com.bravevan.appsol.techonologies.speaktotext.activities.SplashActivity
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Languages
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Asset_Flages
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.LanguagesHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.io.ByteArrayOutputStream
import java.util.Calendar

/**
 * As a Kotlin object this is one process-wide instance, so every var below is mutable global state
 * shared by all callers despite the class name.
 */
object Constants {
    /**
     * Counters that start at zero; nothing in this object reads or changes them, so their meaning
     * rests entirely on callers.
     */
    @JvmField
    var ads_count_val = 0
    @JvmField
    var ads_count_val_other = 0

    /**
     * String keys and names; they are vars, so reassigning one at run time changes it for every
     * caller that reads it afterwards.
     */
    @JvmField
    var MyPrefs = "my_prefs"

    @JvmField
    var FROM_NOTIFICATION = "FROM_NOTIFICATION"

    @JvmField
    var SPEAK_TO_TEXT = "speak_to_text"

    var TEXT_TO_SPEAK = "text_to_speak"

    @JvmField
    var TRANSLATE_TO_TEXT = "translate_to_text"

    @JvmField
    var TRANSLATE_FROM_TEXT = "translate_from_text"

    @JvmField
    var ACTIVITY_NAME = "activity_name"

    @JvmField
    var PREF_VALUE = "pref_value"

    /**
     * Starts true; no method in this object reads or writes it.
     */
    @JvmField
    var isAdsShowing = true

    @JvmField
    var CONVERSATION_LEFT_SIDE = "conversation_left"

    @JvmField
    var CONVERSTION_RIGHT_SIDE = "converstion_right"

    @JvmField
    var IsBannerAd = "is_banner_ad"

    /**
     * These const vals are compile-time constants inlined into callers, so callers must be rebuilt
     * to pick up a changed value.
     */
    const val CAMERA = "Camera"

    const val GALLERY = "Gallery"

    const val IMPORT = "Import"

    const val TRANSLATE_FROM_IMAGE = "translate_from_image"

    const val SUBGALLERY = "SubGallery"

    const val SUBGALLERYITEM = "SubGalleryItem"

    const val PATH = "PATH"

    /**
     * Preference key checked by isNetworkConnectionAvailable; a stored true there makes that check
     * return false.
     */
    @JvmField
    var IAP = "InAppPurchase"
    /**
     * Product id passed to both purchase and consumePurchase in showPurchaseDialog.
     */
    const val PRODUCT_ID = "lifetime_ads_remove"
    const val LICENSE_KEY =
        "YOUR_LICENSE_KEY"

    // True only when a network is connected or connecting and ads have not been removed by purchase
    @JvmStatic
    fun isNetworkConnectionAvailable(context: Context): Boolean {

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // For example, CONNECTING with IAP false gives true, CONNECTED with IAP true gives false,
        // and no active network gives false without reading preferences at all.
        return if (info != null) (info.state == NetworkInfo.State.CONNECTED
                    || info.state == NetworkInfo.State.CONNECTING) && !SharedPrefManager.getBooleanPrefVal(
                context,
                IAP
            )
        else false
    }
    /**
     * Returns null whenever anything in the try block throws, so callers must handle a null Uri.
     */
    @JvmStatic
    fun getUri(context: Context, bitmap: Bitmap): Uri? {
        var uri:Uri? = null
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // The image is titled "IMG_" followed by the current Date's toString, and the returned
            // content path string is parsed into the Uri.
            val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "IMG_" + Calendar.getInstance().getTime(), null)
            uri = Uri.parse(path)
        }catch (e:Exception){

        }
        return uri
    }

    /**
     * Binds each asset view by id, then shows or hides it according to whether the ad supplies
     * that asset. setNativeAd runs last, after every asset view has been assigned and filled.
     */
    @JvmStatic
    fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        // ad_media is optional in the layout, so the media view is assigned only when the layout
        // contains it, and the media block below skips it otherwise.
        if (adView.findViewById<View?>(R.id.ad_media) != null) {
            adView.mediaView = adView.findViewById(R.id.ad_media)
        }
        (adView.headlineView as TextView?)!!.text = nativeAd.headline
        // A missing body, media, call to action or advertiser becomes INVISIBLE, which keeps its
        // space so the rest of the layout does not shift.
        if (nativeAd.body == null) {
            if (adView.bodyView != null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.bodyView != null) {
                adView.bodyView!!.visibility = View.VISIBLE
            }
            (adView.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.mediaContent != null) {
            if (adView.mediaView != null) {
                adView.mediaView!!.visibility = View.VISIBLE
                adView.mediaView!!.mediaContent = nativeAd.mediaContent
            }
        } else {
            if (adView.mediaView != null) {
                adView.mediaView!!.visibility = View.INVISIBLE
            }
        }
        if (nativeAd.callToAction == null) {
            if (adView.callToActionView != null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.callToActionView != null) {
                adView.callToActionView!!.visibility = View.VISIBLE
            }
            (adView.callToActionView as Button?)!!.text = nativeAd.callToAction
        }
        // A missing icon becomes GONE instead, collapsing its space.
        if (nativeAd.icon == null) {
            if (adView.iconView != null) {
                adView.iconView!!.visibility = View.GONE
            }
        } else {
            if (adView.iconView != null) {
                (adView.iconView as ImageView?)!!.setImageDrawable(
                    nativeAd.icon!!.drawable
                )
            }
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            if (adView.advertiserView != null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.advertiserView != null) {
                (adView.advertiserView as TextView?)!!.text = nativeAd.advertiser
            }
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }
    /**
     * Same binding as populateUnifiedNativeAdView but never assigns a media view, so it serves
     * layouts without ad_media.
     */
    @JvmStatic
    fun populateUnifiedNativeAdViewSmall(nativeAd: NativeAd, adView: NativeAdView) {

        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // The headline is guaranteed to be in every NativeAd.
        if (adView.headlineView != null) {

            (adView.headlineView as TextView?)!!.text = nativeAd.headline

        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            if (adView.bodyView != null) {

                adView.bodyView!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.bodyView != null) {
                adView.bodyView!!.visibility = View.VISIBLE
            }
            (adView.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            if (adView.callToActionView != null) {

                adView.callToActionView!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.callToActionView != null) {
                adView.callToActionView!!.visibility = View.VISIBLE
            }
            (adView.callToActionView as Button?)!!.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            if (adView.iconView != null) {
                adView.iconView!!.visibility = View.GONE
            }
        } else {
            if (adView.iconView != null) {

                (adView.iconView as ImageView?)!!.setImageDrawable(
                    nativeAd.icon!!.drawable
                )
            }

            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            if (adView.advertiserView != null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            }
        } else {
            if (adView.advertiserView != null) {

                (adView.advertiserView as TextView?)!!.text = nativeAd.advertiser
            }
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
    }
    /**
     * Pairs each parsed language with the flag at the same index, so the list length is the
     * smaller of the two sizes. For example, 10 languages and 8 flags give 8 entries, and the last
     * 2 languages are dropped.
     */
    @JvmStatic
    fun readyCountryNameFlagForSpinnerData(context: Context?): ArrayList<LangauagesModel> {
        val spinnerList: ArrayList<LangauagesModel> = ArrayList()
        val language: LanguagesHelper = LanguagesHelper(context!!)

        val flagTitles: List<Languages> = language.andParseLanguaues
        //region dynamic handling of flags
        if (flagTitles.size < Asset_Flages.flagSources.size) {
            for (i in flagTitles.indices) {
                val flag = Asset_Flages.flagSources[i]
                val nativeName = flagTitles[i].nativeName
                val code = flagTitles[i].code
                val name = flagTitles[i].name
                spinnerList.add(LangauagesModel(flag, name, nativeName, code))
            }
        } else {
            for (i in Asset_Flages.flagSources.indices) {
                val flag = Asset_Flages.flagSources[i]
                val nativeName = flagTitles[i].nativeName
                val code = flagTitles[i].code
                val name = flagTitles[i].name
                spinnerList.add(LangauagesModel(flag, name, nativeName, code))
            }
        }
        //endregion
        return spinnerList
    }

    /**
     * Looks up a drawable by resource name in this app's package; getIdentifier returns 0 when no
     * drawable has that name.
     */
    @JvmStatic
    fun getResource(context: Context, image: String?): Int {
        return context.resources.getIdentifier(
            image,
            "drawable",
            context.packageName
        )
    }

    /**
     * An unset preference means the light theme.
     */
    @JvmStatic
    fun isDarkTheme(context: Context?):Boolean{
        return SharedPrefManager.getSharedPref(context).getBoolean("is_dark_theme", false)
    }

    /**
     * Written with apply, so the value is saved asynchronously and the method returns at once.
     */
    @JvmStatic
    fun turnWidget(context: Context?,value: Boolean){
        val editor = SharedPrefManager.getSharedPref(context).edit()
        editor.putBoolean("widget", value)
        editor.apply()
    }

    /**
     * An unset preference means the widget is on.
     */
    @JvmStatic
    fun isWidgetOn(context: Context?):Boolean{
        return SharedPrefManager.getSharedPref(context).getBoolean("widget", true)
    }

    /**
     * Flips the stored dark-theme flag, then after 1000 ms on the main thread starts
     * SplashActivity and kills the current process, so every screen is rebuilt under the new
     * theme.
     */
    @JvmStatic
    fun switchTheme(context:Context){
        val editor = SharedPrefManager.getSharedPref(context).edit()
        editor.putBoolean("is_dark_theme", !SharedPrefManager.getSharedPref(context).getBoolean("is_dark_theme", false))
        editor.apply()

        // Restart the app so the new theme is applied everywhere
        Handler(Looper.getMainLooper()).postDelayed({
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the given context is not an
            // Activity.
            context.startActivity(Intent(context, SplashActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK))
            // Killing the process discards every existing activity, so none of them keep the old
            // theme.
            Process.killProcess(Process.myPid())
        },1000)

    }

    /**
     * setTheme only affects views inflated afterwards, so this must run before the activity calls
     * setContentView. The context is used only to read the preference.
     */
    @JvmStatic
    fun applyTheme(activity: AppCompatActivity, context: Context?){

        if (isDarkTheme(context))
            activity.setTheme(R.style.MyTheme_Dark)
        else
            activity.setTheme(R.style.MyTheme)

    }

    /**
     * Shows purchase_dialog; tapping the purchase button always dismisses the dialog first and
     * then takes one of the two branches below.
     */
    @JvmStatic
    fun showPurchaseDialog(mContext:Context,activity: AppCompatActivity) {

        val dialog = Dialog(mContext)
        dialog.setContentView(R.layout.purchase_dialog)
        var app = mContext.applicationContext as MyApplication

        dialog.findViewById<Button>(R.id.btn_purchase).setOnClickListener {
            dialog.dismiss()
            // When the application reports it is not ready, a toast is shown and no billing call
            // is made.
            if (!app.isReadyToPurchase) {
                Toast.makeText(
                    mContext,
                    "Something went wrong, please check internet or try again later",
                    Toast.LENGTH_LONG
                ).show()
            } else {

                // The purchase flow is started with the activity, and consumePurchase is then
                // called for the same product. Only when that call returns true is the IAP flag
                // stored as true and a toast shown.
                app.billingProcessor!!.purchase(
                    activity,
                    Constants.PRODUCT_ID
                )
                if (app.billingProcessor!!.consumePurchase(Constants.PRODUCT_ID)) {

                    SharedPrefManager.setIAP(mContext, true)
                    Toast.makeText(mContext, "Consumed Successfully", Toast.LENGTH_SHORT)
                        .show()

                }
            }

        }

        // Tapping outside the dialog dismisses it without any purchase.
        dialog.setCanceledOnTouchOutside(true)
        dialog!!.show()
        val window = dialog!!.window
        if (window != null) {
            // The window is sized to its content and its background replaced with bg_drawable;
            // this runs after show.
            window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.bg_drawable
                )
            )
        }

    }

}
