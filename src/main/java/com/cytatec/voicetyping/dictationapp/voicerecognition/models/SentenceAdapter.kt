/*
 * Binds a list of SentenceModel rows to a RecyclerView, each showing an original sentence that
 * expands on tap into a translation fetched with TranslateAPI, with buttons to copy or speak that
 * translation. Row state lives in the shared sentenceModels list: isPbShow drives the progress
 * bar, and isExpanded with other_sen_title decides whether the translation panel is drawn. Each
 * change is followed by a notify call so that onBindViewHolder redraws the row from those flags.
 * Speech uses one TextToSpeech instance tied to the Google engine, created in init only when that
 * package is installed; the owner calls shutdown to release it.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.models

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.mannan.translateapi.TranslateAPI
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SentenceModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

import java.util.Locale

class SentenceAdapter(
    private val _context: Context,
    val sentenceModels: ArrayList<SentenceModel>,
    itemClick: ItemClick
) :
    RecyclerView.Adapter<SentenceAdapter.MyViewHolder>() {
    /**
     * Stays null when the Google engine package was absent at construction; the click handlers and
     * shutdown reach it only through safe calls.
     */
    private var t1: TextToSpeech? = null
    private var localAdCounter = 0
    /**
     * Set by the init callback when the engine reports missing data or no support for ar-SA.
     */
    private var isLangDataMissing = false
    private val googleTextToSpeechEnginePackageName = "com.google.android.tts"

    /**
     * Probes the package manager first, so the TextToSpeech constructor is bound to the Google
     * engine by package name only when that package exists.
     */
    init {
        val pm = _context.packageManager
        val isGoogleIsInstalled = isPackageInstalled(
            pm,
            googleTextToSpeechEnginePackageName
        )

        if (isGoogleIsInstalled) {

            // The listener fires once the engine connection completes, after t1 has been assigned,
            // which the t1!! calls inside it depend on.
            t1 = TextToSpeech(_context, { status ->
                if (status == TextToSpeech.ERROR) {

                    t1!!.language = Locale.UK
                } else {
                    // ar-SA is the BCP 47 tag for Arabic as used in Saudi Arabia; setLanguage
                    // reports failure through its return code rather than by throwing.
                    val langVariant = "ar-SA"
                    val l2 = Locale.forLanguageTag(langVariant)

                    val langStatus = t1!!.setLanguage(l2)
                    if (langStatus == TextToSpeech.LANG_MISSING_DATA || langStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                        isLangDataMissing = true
                    } else {
                        isLangDataMissing = false
                        // 1.0 is the normal rate, so 0.5f speaks at half speed.
                        val speechRate = 0.5f
                        t1!!.setSpeechRate(speechRate)
                    }
                }
            }, googleTextToSpeechEnginePackageName)
        }

    }

    /**
     * Returns 0 for every position, so onCreateViewHolder takes its item_sentence branch and
     * builds a plain MyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == 0)
                R.layout.item_sentence
            else
                R.layout.temp_fragment, parent, false
        )

        return if (viewType == 0)
            MyViewHolder(
                view
            )
        else {
            AdViewHolder(
                view
            )
        }
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // model is the same object as sentenceModels[position], so flags written through either
        // reference are seen by later binds.
        val model = sentenceModels[position]

        // The title is written only when it is non-null and non-empty.
        if (model.sen_title != null && !model!!.sen_title!!.contentEquals(
                ""
            )
        ) {
            holder.txtOriginal.text = model.sen_title
        }
        // The tap toggles on the current visibility of layoutTranslation, not on the model's
        // isExpanded flag.
        holder.itemView.setOnClickListener {
            // Clearing every expanded flag first keeps at most one row marked expanded once a
            // translation arrives.
            collapseAll()
            if (holder.layoutTranslation.visibility == View.GONE) {
                // Setting isPbShow before the request makes the rebind below show the spinner
                // while the call is pending.
                sentenceModels[position].isPbShow = true
                holder.layoutTranslation.visibility = View.VISIBLE
                holder.txtTranslated.visibility = View.VISIBLE
                holder.imgExpand.rotation = 270f
                val TRANSLATE_FROM: LangauagesModel? =
                    SharedPrefManager.getSavedObjectFromPreference(
                        _context, Constants.MyPrefs, Constants.TRANSLATE_FROM_TEXT,
                        LangauagesModel::class.java
                    )
                val TRANSLATE_TO: LangauagesModel? =
                    SharedPrefManager.getSavedObjectFromPreference(
                        _context, Constants.MyPrefs, Constants.TRANSLATE_TO_TEXT,
                        LangauagesModel::class.java
                    )
                // Translation runs only when both languages are saved; the source is fixed at
                // en-GB and the target comes from TRANSLATE_TO, while TRANSLATE_FROM only gates
                // the call.
                if (TRANSLATE_FROM != null && TRANSLATE_TO != null) {
                    notifyItemRangeChanged(position, itemCount)
                    TranslateAPI(
                        "en-GB",
                        TRANSLATE_TO.langaugeCode,
                        sentenceModels[position].sen_title
                    )
                        .setTranslateListener(object : TranslateAPI.TranslateListener {
                            // Collapses the other rows, stores the text and marks this row
                            // expanded; the rebind then shows the panel because the stored text is
                            // non-blank.
                            override fun onSuccess(translatedText: String) {
                                collapseAll()
                                sentenceModels[position].isPbShow = false
                                sentenceModels[position].other_sen_title = translatedText
                                sentenceModels[position].isExpanded = true
                                notifyItemRangeChanged(position, itemCount)
                            }

                            override fun onFailure(errorText: String) {
                                sentenceModels[position].isPbShow = false
                            }
                        })
                }
            } else {
                // Clearing the stored translation means a later expand fetches it again.
                sentenceModels[position].other_sen_title = ""
                sentenceModels[position].isPbShow = false
                holder.txtTranslated.visibility = View.GONE
                holder.layoutTranslation.visibility = View.GONE
                holder.imgExpand.rotation = 90f
                notifyItemRangeChanged(position, itemCount)
            }
        }

        // Visibility is set from the flags on every bind, because holders are recycled between
        // rows.
        if (model.isPbShow) {
            holder.pb.visibility = View.VISIBLE
        } else holder.pb.visibility = View.GONE

        if (model.isExpanded) {
            // The panel opens only for non-blank text: "  " trims to "" and is drawn collapsed,
            // with the arrow back at 90 degrees.
            if (model.other_sen_title != null && !model.other_sen_title!!.trim { it <= ' ' }
                    .equals("", ignoreCase = true)) {
                holder.txtTranslated.visibility = View.VISIBLE
                holder.layoutTranslation.visibility = View.VISIBLE
                holder.imgExpand.rotation = 270f
                localAdCounter++
                holder.txtTranslated.text = model.other_sen_title
            } else {
                holder.txtTranslated.visibility = View.GONE
                holder.layoutTranslation.visibility = View.GONE
                holder.imgExpand.rotation = 90f
                holder.txtTranslated.text = ""
            }
        } else {
            holder.txtTranslated.visibility = View.GONE
            holder.layoutTranslation.visibility = View.GONE
            holder.imgExpand.rotation = 90f
            holder.txtTranslated.text = ""
        }

        // Copies the translation under the label "text", or an empty string when no translation is
        // stored.
        holder.imgCopy.setOnClickListener { v ->
            v.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.click_anim))
            val clipboard =
                _context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                ClipData.newPlainText(
                    "text", if (model.other_sen_title != null)
                        sentenceModels[position].other_sen_title
                    else ""
                )
            clipboard.setPrimaryClip(clip)
            Toasty.success(
                _context,
                _context.getString(R.string.text_copies_success),
                Toast.LENGTH_SHORT
            )
                .show()
        }

        holder.imgSpeak.setOnClickListener { v ->
            v.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.click_anim))
            // Requires a saved TRANSLATE_TO language; the !! below throws if none has been stored.
            val langSelectedCCC = SharedPrefManager.getSavedObjectFromPreference(
                _context, Constants.MyPrefs, Constants.TRANSLATE_TO_TEXT,
                LangauagesModel::class.java
            )
            val l2 = Locale.forLanguageTag(langSelectedCCC!!.langaugeCode)
            // t1 is only created when the Google engine was present at construction
            t1?.language = l2
            val pm = _context.packageManager
            // The engine is checked again on each tap, so a package removed after construction
            // leads to the install dialog instead of speech.
            val isGoogleIsInstalled = isPackageInstalled(
                pm,
                googleTextToSpeechEnginePackageName
            )

            if (isGoogleIsInstalled) {
                t1?.speak(
                    if (model.other_sen_title != null) model.other_sen_title else "",
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    null
                )
            } else {
                showMissingGoogleEngine(_context, googleTextToSpeechEnginePackageName)
            }
        }
    }

    /**
     * Notifies only the rows whose flag actually changed, leaving the rest untouched.
     */
    fun collapseAll() {
        for (i in sentenceModels.indices) {
            if (sentenceModels[i].isExpanded) {
                sentenceModels[i].isExpanded = false
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemCount(): Int {
        return sentenceModels.size
    }

    /**
     * Releases the speech engine; the owner calls this when the list is torn down, and t1 is not
     * cleared afterwards.
     */
    fun shutdown() {
        t1?.shutdown()
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    open class MyViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val imgExpand: ImageView = view.findViewById(R.id.img_open)
        val imgCopy: ImageView = view.findViewById(R.id.btnCopy)
        val imgSpeak = view.findViewById<ImageView>(R.id.btnSpeak)
        val txtOriginal: TextView = view.findViewById(R.id.txt_original)
        val txtTranslated: TextView = view.findViewById(R.id.txt_translated)
        val pb: ProgressBar = view.findViewById(R.id.pb)
        val layoutTranslation: LinearLayout = view.findViewById(R.id.layout_translation)
    }

    /**
     * Extends MyViewHolder so that onCreateViewHolder can return either kind under one type; it
     * adds the FrameLayout with id fragment.
     */
    class AdViewHolder(view: View) :
        MyViewHolder(view) {
        private val frameLayout: FrameLayout

        init {
            frameLayout = view.findViewById(R.id.fragment)
        }
    }

    interface ItemClick {
        fun onClick(position: Int)
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which is mapped to
     * false; flags 0 requests no extra info.
     */
    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Builds a modal dialog whose Ok button opens the store page for the given package and whose
     * exit icon just closes it.
     */
    private fun showMissingGoogleEngine(context: Context, packageName: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.missing_engine_dialog)

        val txtEngine = dialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val img_exit = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        txtEngine.text = context.getString(R.string.txt_missing_t2s_google_engine)
        btnOk.setOnClickListener { v: View? ->
            installSpecificTTSEngine(packageName)
            dialog.dismiss()
        }

        img_exit.setOnClickListener { v: View ->
            dialog.dismiss()
        }

        // With outside touches ignored, only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The window is sized and centred after show(), when the dialog window exists; the
        // bg_drawable background replaces the default frame.
        val window = dialog.window
        if (window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(
                layoutParams.width,
                layoutParams.height
            )

            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Opens the store listing only when Constants reports a network connection, and otherwise
     * shows the network error toast.
     */
    private fun installSpecificTTSEngine(packageName: String) {
        if (Constants.isNetworkConnectionAvailable(_context)) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            // NEW_TASK is required because _context may not be an Activity; NO_HISTORY keeps the
            // store screen out of the back stack.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market: scheme, and that case shows the generic error toast.
            try {
                _context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toasty.error(_context, _context.getString(R.string.error_generic), Toast.LENGTH_LONG)
                    .show()
            }
        } else {
            Toasty.error(_context, _context.getString(R.string.error_net), Toast.LENGTH_LONG).show()
        }
    }
}
