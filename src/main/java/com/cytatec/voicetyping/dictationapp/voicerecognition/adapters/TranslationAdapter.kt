/*
 * Shows a list of translation pairs in a RecyclerView and lets the user hear the translated text
 * through the Google text-to-speech engine. Each item picks one of two row layouts from its isSame
 * flag, and items flagged isTest are drawn grey. The engine is created once in init, used by every
 * row's speak button, and released by shutdown(), which the owner should call when the list is no
 * longer needed. If the engine package is missing when a speak button is tapped, a dialog offers
 * to open its store page. removeTest() and containsTest() look for the isTest entry in the backing
 * list.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.adapters

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Translation
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

import java.util.Locale

class TranslationAdapter(
    private val context: Context,
    private val translationList: ArrayList<Translation>
) : RecyclerView.Adapter<TranslationAdapter.MyViewHolder>() {

    /**
     * Set by the engine's init callback: true when the ar-SA voice reports missing data or is not
     * supported.
     */
    private var isLangDataMissing = false
    private val googleTextToSpeechEnginePackageName = "com.google.android.tts"
    /**
     * Stays null when the Google engine is not installed or construction throws; the speak handler
     * checks for null before use.
     */
    private var textToSpeech: TextToSpeech? = null

    init {
        try {
            val pm: PackageManager = context.packageManager
            if (isPackageInstalled(pm, googleTextToSpeechEnginePackageName)) {
                // Binding to the Google package selects that engine rather than the device
                // default. The listener gets an init status: on ERROR it falls back to Locale.UK,
                // otherwise it tries ar-SA.
                textToSpeech = TextToSpeech(context, { status ->
                    if (status == TextToSpeech.ERROR) {
                        textToSpeech!!.setLanguage(Locale.UK)
                    } else {
                        // Default to Arabic (Saudi Arabia)
                        when (textToSpeech!!.setLanguage(Locale.forLanguageTag("ar-SA"))) {
                            TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED -> {
                                isLangDataMissing = true
                            }
                            else -> {
                                isLangDataMissing = false
                                // 0.5f is half the normal speaking rate, and it is applied only
                                // when ar-SA is usable.
                                textToSpeech!!.setSpeechRate(0.5f)
                            }
                        }
                    }
                }, googleTextToSpeechEnginePackageName)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View
        // View type 0 (isSame items) uses translated_item_layout, and any other type uses
        // translated_item_layout_other.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.translated_item_layout, parent, false)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.translated_item_layout_other, parent, false)
        }
        return MyViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item with isSame == true maps to 0; false maps to 1.
        return if (!translationList[position].isSame) 1 else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val translation = translationList[position]
        holder.translatedFromText.text = translation.translatedFromText
        holder.translatedToText.text = translation.translatedToText

        // Installation is checked again on each tap, so removing the engine later leads to the
        // install dialog instead of a call on the engine.
        holder.btnSpeakText.setOnClickListener { view ->
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_anim))
            val pm: PackageManager = context.packageManager
            if (!isPackageInstalled(pm, googleTextToSpeechEnginePackageName)) {
                showMissingGoogleEngine(context, googleTextToSpeechEnginePackageName)
            } else {
                if (null != textToSpeech) {
                    // The item's own translatedToCode replaces whatever language was set before,
                    // such as the ar-SA default; a null code throws here. QUEUE_FLUSH stops any
                    // speech already playing.
                    textToSpeech!!.setLanguage(Locale.forLanguageTag(translation.translatedToCode!!))
                    textToSpeech!!.speak(translation.translatedToText, TextToSpeech.QUEUE_FLUSH, null, null)
                }
            }
        }

        if (translationList[position].isTest) {
            holder.translatedFromText.setTextColor(ContextCompat.getColor(context, R.color.grey))
            holder.translatedToText.setTextColor(ContextCompat.getColor(context, R.color.grey))
        } else {
            holder.translatedFromText.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.translatedToText.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    override fun getItemCount(): Int {
        return translationList.size
    }

    fun shutdown() {
        // The field keeps its reference after shutdown, so later taps still reach a stopped
        // engine.
        textToSpeech?.shutdown()
    }

    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is turned
            // into false.
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun showMissingGoogleEngine(context: Context, packageName: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.missing_engine_dialog)
        val tvEngineName = dialog.findViewById<TextView>(R.id.txt_engine)
        val btnInstall = dialog.findViewById<Button>(R.id.btn_ok)
        val imgCancel = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        tvEngineName.text = context.getString(R.string.txt_missing_t2s_google_engine)

        btnInstall.setOnClickListener {
            installSpecificTTSEngine(packageName)
            dialog.dismiss()
        }
        imgCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Only the install button or the exit image closes the dialog, not a tap outside it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // The layout, gravity and background are applied after show() so they act on the window
        // the dialog actually uses.
        val window: Window? = dialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    private fun installSpecificTTSEngine(packageName: String) {
        // When offline, the error_net toast is shown and no store intent is tried.
        if (Constants.isNetworkConnectionAvailable(context)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context. An
            // ActivityNotFoundException, for example when no app handles the market scheme,
            // becomes a generic error toast.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toasty.error(context, context.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
            }
        } else {
            Toasty.error(context, context.getString(R.string.error_net), Toast.LENGTH_LONG).show()
        }
    }

    fun removeTest() {
        // Removes only the first isTest item. The break matters because indices is fixed before
        // the loop, so continuing after a removal would read past the shortened list.
        for (i in translationList.indices) {
            if (translationList[i].isTest) {
                translationList.remove(translationList[i])
                notifyItemRemoved(i)
                // itemCount is read after the removal. For example, removing index 1 from 4 items
                // refreshes from 1 onward with a count of 3.
                notifyItemRangeChanged(i, itemCount)
                break  // Exit the loop after removing the first test item
            }
        }
    }

    /**
     * Returns true as soon as any item has isTest; an empty list gives false.
     */
    fun containsTest(): Boolean {
        var hasTestItem = false
        for (i in translationList.indices) {
            if (translationList[i].isTest) {
                hasTestItem = true
                break  // Exit the loop at the first test item
            }
        }
        return hasTestItem
    }

    /**
     * Looks up the two text views and the speak button once per inflated row, so binding does not
     * search the view tree again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var translatedFromText: TextView = view.findViewById<TextView>(R.id.translatedFromText)
        var translatedToText: TextView = view.findViewById<TextView>(R.id.translatedToText)
        val btnSpeakText: ImageView = view.findViewById(R.id.btnSpeakText)
    }
}
