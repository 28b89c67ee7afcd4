/*
 * Lists saved favorites, each with its text, a title that folds to one line, and buttons to speak,
 * copy, share or delete the text. One TextToSpeech engine is created in init, only when the Google
 * speech package is installed, and every row reuses it; shutdown releases it. Search text goes
 * through lanFilter, which builds a subset from favoriteListFull and swaps it in as favoriteList.
 * Deletes update the lists and S2TextDatabase. When the last shown row goes, the context is cast
 * to AppCompatActivity and finished, so it must be one.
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
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.FavoriteModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

import java.util.Locale

/**
 * favoriteList is the list on screen and is replaced by filter results.
 * favoriteListFull starts as the same list object, so removals from favoriteList also
 * change it; once a filter swaps favoriteList out, a removal is made in both lists.
 */
class FavoriteAdapter(
    private val _context: Context,
    private var favoriteList: ArrayList<FavoriteModel>
) : RecyclerView.Adapter<FavoriteAdapter.MyViewHolder>(), Filterable {

    /**
     * Stays null when the Google engine package was missing at construction; the speak button then
     * does nothing while it is null.
     */
    private var t1: TextToSpeech? = null
    /**
     * Set from the init callback's setLanguage result: true when that locale is unsupported or its
     * language data is missing.
     */
    private var isLangDataMissing = false
    private val googleTextToSpeechEnginePackageName = "com.google.android.tts"

    // contains all data we want to filter
    private var favoriteListFull: ArrayList<FavoriteModel> = favoriteList


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var favSource: TextView = view.findViewById(R.id.txt_fav_source)
        var favTarget: TextView = view.findViewById(R.id.txt_fav_target)
        var speak: FrameLayout = view.findViewById(R.id.img_fav_speak)
        var copy: FrameLayout = view.findViewById(R.id.img_fav_copy)
        var share: FrameLayout = view.findViewById(R.id.img_fav_share)
        var remove: FrameLayout = view.findViewById(R.id.img_fav_remove)
    }

    init {
        val pm: PackageManager = _context.packageManager
        if (isPackageInstalled(pm, googleTextToSpeechEnginePackageName)) {
            // Binds to the engine by its package name. The listener gets the init status later and
            // sets the starting language, plus a half-speed rate when that language is usable.
            t1 = TextToSpeech(_context, TextToSpeech.OnInitListener { status ->
                if (status != TextToSpeech.ERROR) {
                    val result = t1!!.setLanguage(Locale.forLanguageTag("ar-SA"))
                    if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {
                        isLangDataMissing = true
                    } else {
                        isLangDataMissing = false
                        t1!!.setSpeechRate(0.5f)
                    }
                } else {
                    t1!!.setLanguage(Locale.UK)
                }
            }, googleTextToSpeechEnginePackageName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fav, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = favoriteList[position]
        // set data to views
        holder.favSource.text = currentItem.fav_detail
        holder.favTarget.text = currentItem.fav_title

        // truncate the text to its first line with an ellipsis
        holder.favTarget.post {
            if (holder.favTarget.lineCount > 1) {
                val s = holder.favTarget.text.subSequence(holder.favTarget.layout.getLineStart(0), holder.favTarget.layout.getLineEnd(0))
                if (s.length > 3) {
                    holder.favTarget.text = TextUtils.concat(s.subSequence(0, s.length - 3), "...")
                }
            }
        }

        // expand and collapse long text in the view
        holder.favTarget.setOnClickListener {
            // A limit of one line means the title is folded. Unfolding lifts the limit and puts
            // back the full fav_title, because the shown text was cut. Folding cuts the first line
            // the same way as after layout.
            if (holder.favTarget.maxLines == 1) {
                holder.favTarget.maxLines = Int.MAX_VALUE
                holder.favTarget.text = currentItem.fav_title
            } else {
                holder.favTarget.maxLines = 1
                val s = holder.favTarget.text.subSequence(holder.favTarget.layout.getLineStart(0), holder.favTarget.layout.getLineEnd(0))
                if (s.length > 3) {
                    holder.favTarget.text = TextUtils.concat(s.subSequence(0, s.length - 3), "...")
                }
            }
        }

        // handle listeners of bottom buttons
        holder.speak.setOnClickListener {
            val pulseAnimation = AnimationUtils.loadAnimation(_context, R.anim.click_anim)
            it.startAnimation(pulseAnimation)
            val pm: PackageManager = _context.packageManager
            val isGoogleEngineInstalled = isPackageInstalled(pm, googleTextToSpeechEnginePackageName)
            // The package is checked again on every tap, not only in init. The item's fav_detail
            // is spoken in its fav_to_code language, and QUEUE_FLUSH drops any speech still
            // queued.
            if (!isGoogleEngineInstalled) {
                showMissingGoogleEngine(_context, googleTextToSpeechEnginePackageName)
            } else {
                if (t1 != null) {
                    t1!!.setLanguage(Locale.forLanguageTag(currentItem.fav_to_code!!))
                    t1!!.speak(currentItem.fav_detail, TextToSpeech.QUEUE_FLUSH, null, null)
                }
            }
        }

        holder.copy.setOnClickListener {
            val pulseAnimation = AnimationUtils.loadAnimation(_context, R.anim.click_anim)
            it.startAnimation(pulseAnimation)
            // Copy and share both use the fav_detail text shown in favSource, not the title.
            if (holder.favSource.text.isEmpty()) {
                Toasty.info(_context, _context.getString(R.string.no_text_to_copy), Toast.LENGTH_SHORT).show()
            } else {
                val clipboard =
                    _context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "label" is only the clip's description; the copied content is the second
                // argument.
                val clip = ClipData.newPlainText("label", holder.favSource.text.toString())
                clipboard.setPrimaryClip(clip)
                Toasty.success(
                    _context,
                    _context.getString(R.string.text_copies_success),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        holder.share.setOnClickListener {
            val pulseAnimation = AnimationUtils.loadAnimation(_context, R.anim.click_anim)
            it.startAnimation(pulseAnimation)
            val data = holder.favSource.text.toString()
            if (data.isEmpty()) {
                Toasty.info(_context, _context.getString(R.string.no_text_to_share), Toast.LENGTH_SHORT).show()
            } else {
                // Tells the app class that an outside screen is opening. Any exception, such as an
                // application context of another type, is ignored so sharing still goes ahead.
                try {
                    (_context.applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(true)
                } catch (e: Exception) {
                }
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, data)
                _context.startActivity(Intent.createChooser(sendIntent, "Share via"))
            }
        }

        // position is the one bound into this listener. notifyItemRangeChanged rebinds every row
        // from there on, so their listeners pick up their shifted positions. For example, removing
        // row 1 of 4 leaves 3 items and rebinds positions 1 onward.
        holder.remove.setOnClickListener {
            favoriteList.removeAt(position)
            if (favoriteList !== favoriteListFull) favoriteListFull.remove(currentItem)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
            // remove it from the database
            S2TextDatabase.getInstance(_context).deleteFavorite(currentItem.fav_id)
            // finish activity if there is no data to show
            if (itemCount == 0) {
                (_context as AppCompatActivity).finish()
            }
        }
    }

    override fun getItemCount(): Int {
        return favoriteList.size
    }

    /**
     * Releases the engine created in init; does nothing when none was created.
     */
    fun shutdown() {
        t1?.shutdown()
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false. Flags 0 asks for no extra details.
     */
    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (ce: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * text is the engine package name, passed on to the store link when OK is pressed. Touches
     * outside the dialog do not close it, so only its two buttons or back dismiss it.
     */
    private fun showMissingGoogleEngine(context: Context, text: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.missing_engine_dialog)
        val txt = dialog.findViewById<TextView>(R.id.txt_engine)
        val btn = dialog.findViewById<Button>(R.id.btn_ok)
        val switchImg = dialog.findViewById<ImageView>(R.id.img_exit_dialog)

        txt.text = context.getString(R.string.txt_missing_t2s_google_engine)
        btn.setOnClickListener {
            installSpecificTTSEngine(text)
            dialog.dismiss()
        }
        switchImg.setOnClickListener { dialog.dismiss() }

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Sizes the shown dialog to its content, centred, over the app's background drawable.
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    private fun installSpecificTTSEngine(text: String?) {
        if (Constants.isNetworkConnectionAvailable(_context)) {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$text"))
            marketIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                _context.startActivity(marketIntent)
            } catch (anf: ActivityNotFoundException) {
                Toasty.error(_context, _context.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
            }
        } else {
            Toasty.error(_context, _context.getString(R.string.error_net), Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Returns the same Filter instance on every call.
     */
    override fun getFilter(): Filter {
        return lanFilter
    }

    private val lanFilter: Filter = object : Filter() {
        // Runs on a worker thread under the Filter contract. An empty query returns
        // favoriteListFull itself. Otherwise the query is lowercased with ROOT and trimmed, then
        // matched as a substring of the lowercased detail or title. For example, " Hello" matches
        // "say hello there".
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            if (charSequence.toString().isEmpty()) {
                filterResults.values = favoriteListFull
            } else {
                val filteredList = ArrayList<FavoriteModel>()
                val filteredPattern = charSequence.toString().lowercase(Locale.ROOT).trim()
                for (model in favoriteListFull) {
                    if (model.fav_detail!!.lowercase(Locale.ROOT).contains(filteredPattern) ||
                        model.fav_title!!.lowercase(Locale.ROOT).contains(filteredPattern)
                    ) {
                        filteredList.add(model)
                    }
                }
                filterResults.values = filteredList
            }
            return filterResults
        }

        // Runs on the UI thread. Swaps in the result and rebinds every row. An empty query makes
        // favoriteList the same object as favoriteListFull again.
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            if (filterResults.values != null) {
                favoriteList = filterResults.values as ArrayList<FavoriteModel>
            }
            notifyDataSetChanged()
        }
    }

}
