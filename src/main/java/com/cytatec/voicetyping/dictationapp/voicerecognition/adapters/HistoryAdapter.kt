/*
 * Shows saved history entries in a RecyclerView, displaying each entry's source text with speak,
 * copy, share and remove buttons, and filters them by a search string. Two list fields share the
 * data: historyList is what the rows show, and historyListFull is the unfiltered source that
 * filtering reads from and that row taps index into. A text-to-speech engine bound to the Google
 * engine package is created during construction only when that package is installed, and the owner
 * must call shutdown to release it. Removing a row deletes it from the database and from both
 * lists.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.adapters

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
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.HistoryModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

import java.util.Locale

/**
 * The context is cast to AppCompatActivity for ads and finishing, and its application context to
 * SpeakToTextApp, so an adapter built from any other context throws when those buttons are tapped.
 */
class HistoryAdapter(
    private val _context: Context,
    private var historyList: java.util.ArrayList<HistoryModel>,
    private val listener: ClickListener
) : RecyclerView.Adapter<HistoryAdapter.MyViewHolder>(), Filterable {
    /**
     * Written by the engine's init callback: true when the Arabic (Saudi Arabia) locale reports
     * missing data or no support.
     */
    private var isLangDataMissing = false

    /**
     * Starts as the same list object as historyList, so removals made before any filtering also
     * drop out of this unfiltered source. Filtering replaces historyList with a new list but never
     * this one; a removal while filtered is made in both lists.
     */
    private var historyListFull: java.util.ArrayList<HistoryModel> = historyList
    /**
     * Stays null when the engine package was missing at construction, so a speak tap after a later
     * install does nothing.
     */
    private var t1: TextToSpeech? = null
    private val googleTextToSpeechEnginePackageName = "com.google.android.tts"

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var favSource: TextView = view.findViewById(R.id.txt_fav_source)
        var speak: FrameLayout = view.findViewById(R.id.img_fav_speak)
        var copy: FrameLayout = view.findViewById(R.id.img_fav_copy)
        var share: FrameLayout = view.findViewById(R.id.img_fav_share)
        var remove: FrameLayout = view.findViewById(R.id.img_fav_remove)
    }

    interface ClickListener {
        fun onClick(index: Int, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each listener below captures this model and this bind-time position, so rows must be
        // rebound whenever positions shift.
        val model = historyList[position]
        holder.favSource.text = model.h_source_text

        holder.speak.setOnClickListener { v ->
            v.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.click_anim))

            val pckgName = googleTextToSpeechEnginePackageName
            if (isPackageInstalled(_context.packageManager, pckgName)) {
                if (t1 != null) {
                    // The entry's own target code replaces whatever locale init chose, and a null
                    // code throws here.
                    t1!!.setLanguage(Locale.forLanguageTag(model.h_target_code!!))
                    // QUEUE_FLUSH drops any utterance still playing before this one starts.
                    t1!!.speak(model.h_target_text, TextToSpeech.QUEUE_FLUSH, null, null)
                }
            } else {
                showMissingGoogleEngine(
                    _context,
                    pckgName
                )
            }
        }

        holder.copy.setOnClickListener { view1 ->
            (_context.applicationContext as SpeakToTextApp).showIntersitial(_context as AppCompatActivity)
            view1.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.click_anim))

            // The copy and share buttons use the displayed source text, not the target text that
            // speak reads.
            if (holder.favSource.text.toString().isEmpty()) {
                Toasty.info(_context, _context.getString(R.string.no_text_to_copy), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val clipboard = _context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", holder.favSource.text.toString())
            clipboard.setPrimaryClip(clip)
            Toasty.success(_context, _context.getString(R.string.text_copies_success), Toast.LENGTH_LONG).show()
        }
        holder.share.setOnClickListener { view1 ->
            view1.startAnimation(AnimationUtils.loadAnimation(_context, R.anim.click_anim))

            val txtShare = holder.favSource.text.toString()
            if (txtShare.isEmpty()) {
                Toasty.info(_context, _context.getString(R.string.no_text_to_share), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                (_context.applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(true)

                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, txtShare)
                _context.startActivity(Intent.createChooser(sharingIntent, "Share via"))
            }
        }
        holder.remove.setOnClickListener {
            (_context.applicationContext as SpeakToTextApp).showIntersitial(_context as AppCompatActivity)
            // The database row goes first; a null h_id throws before either list changes.
            S2TextDatabase.getInstance(_context)!!.deleteHistory(model.h_id!!)
            historyList.removeAt(position)
            // While filtered, the two lists are different objects, so the entry must also leave
            // the unfiltered source or it would reappear when the search is cleared.
            if (historyList !== historyListFull) historyListFull.remove(model)
            notifyItemRemoved(position)
            // Rebinds every row from the removed position onward so their captured positions shift
            // down; removing index 2 of 5 leaves 4 items, and rows formerly at 3 and 4 are rebound
            // as 2 and 3, otherwise a later remove would delete the wrong index.
            notifyItemRangeChanged(position, itemCount)
            // Counts only the visible list, so emptying a filtered view finishes the activity even
            // while unfiltered entries remain.
            if (itemCount == 0) {
                (_context as AppCompatActivity).finish()
            }
        }

        holder.itemView.setOnClickListener {
            // The second argument is the index in the unfiltered list, found by equality, which
            // gives the first match or -1 when absent.
            listener.onClick(model.h_activity_index!!, historyListFull.indexOf(model))
        }
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    /**
     * Safe to call when the engine was never created.
     */
    fun shutdown() {
        t1?.shutdown()
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
     */
    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        try {
            pm.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    private fun showMissingGoogleEngine(context: Context, packageName: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.missing_engine_dialog)

        val txt = dialog.findViewById<TextView>(R.id.txt_engine)
        val okayBtn = dialog.findViewById<Button>(R.id.btn_ok)
        val crossIv = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        txt.text = context.getString(R.string.txt_missing_t2s_google_engine)

        okayBtn.setOnClickListener {
            installSpecificTTSEngine(packageName)
            dialog.dismiss()
        }

        crossIv.setOnClickListener {
            dialog.dismiss()
        }
        // With outside taps ignored, the dialog closes only through its buttons or the back key.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val window = dialog.window
        // The window is resized after show so the dialog wraps its content instead of keeping the
        // default width.
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }

    private fun installSpecificTTSEngine(packageName: String) {
        // Without a network only an error toast is shown; with one, the store opens via the market
        // scheme.
        if (Constants.isNetworkConnectionAvailable(_context)) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            // ActivityNotFoundException arises when no installed app handles the market URI.
            try {
                _context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toasty.error(_context, _context.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
            }
        } else {
            Toasty.error(_context, _context.getString(R.string.error_net), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Runs after the properties declared above it, so the package name is already set; the
     * callback fires later, after t1 has been assigned, which is why it can dereference t1.
     */
    init {
        val pckgName = googleTextToSpeechEnginePackageName
        if (isPackageInstalled(_context.packageManager, pckgName)) {
            t1 = TextToSpeech(_context, TextToSpeech.OnInitListener { status: Int ->
                if (status == TextToSpeech.LANG_MISSING_DATA) {
                    t1!!.setLanguage(Locale.UK)
                } else {
                    // The slowed speech rate is applied only when the Arabic locale is usable.
                    val langCheck = t1!!.setLanguage(Locale("ar", "SA"))
                    if (langCheck == TextToSpeech.LANG_MISSING_DATA
                        || langCheck == TextToSpeech.LANG_NOT_SUPPORTED
                    ) {
                        isLangDataMissing = true
                    } else {
                        isLangDataMissing = false
                        t1!!.setSpeechRate(0.5f)
                    }
                }
            }, googleTextToSpeechEnginePackageName)
        }
    }

    override fun getFilter(): Filter {
        return lanFilter
    }

    private val lanFilter: Filter = object : Filter() {
        override fun performFiltering(strSearch: CharSequence): FilterResults {
            val filterResults = FilterResults()
            // An empty search hands back the unfiltered list object itself, so both fields point
            // at one list again.
            if (strSearch.toString().isEmpty()) {
                filterResults.values = historyListFull
            } else {
                val arrayListFiltered: java.util.ArrayList<HistoryModel> = java.util.ArrayList()
                // Only the query is trimmed, not the entry text; " Hello " matches "say hello
                // there" through its lowercase, trimmed form "hello".
                val strProcess = strSearch.toString().lowercase(Locale.ROOT)
                    .trim()
                for (model in historyListFull) {
                    // An entry matches on either its target or source text, and a null in either
                    // field throws.
                    if (model.h_target_text!!.lowercase(Locale.ROOT)
                            .contains(strProcess) || model.h_source_text!!.lowercase(Locale.ROOT)
                            .contains(
                                strProcess
                            )) {
                        arrayListFiltered.add(model)
                    }
                }
                filterResults.values = arrayListFiltered
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, result: FilterResults) {
            // Filter runs performFiltering off the main thread and this method on it, so the swap
            // and refresh happen on the UI thread.
            if (result.values != null) {
                historyList = result.values as java.util.ArrayList<HistoryModel>
            }
            // A full refresh is used because the filtered list can differ from the old one at any
            // position.
            notifyDataSetChanged()
        }
    }
}
