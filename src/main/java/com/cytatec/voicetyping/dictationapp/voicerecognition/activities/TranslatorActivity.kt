/*
 * Translates text between two chosen languages, taking input from typing, speech recognition, an
 * intent extra, or OCR of an image URI. Every input path ends in translate(), which passes the
 * trimmed source text and the current language codes to TranslateAPI along with a
 * TranslateLanguageListener. Source and target are held both as LangauagesModel objects and as
 * code strings; setSource and setTarget keep the two in step, and each change is saved to shared
 * preferences. The result field txtStt feeds copy, share, speech output and favourites, which
 * S2TextDatabase stores keyed by the source text.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer
import com.mannan.translateapi.TranslateAPI
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityTranslatorBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.FavoriteModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty
import java.util.Locale

class TranslatorActivity : BaseActivity() {
    lateinit var binding: ActivityTranslatorBinding
    /**
     * Defaults used until onCreate loads a saved or default model. TranslateAPI, the recognizer
     * intent and TextToSpeech all receive these code strings.
     */
    var languageFrom = "en-GB"
    var languageTo = "ar-SA"
    private var fromModel: LangauagesModel? = null
    private var toModel: LangauagesModel? = null
    private lateinit var app: SpeakToTextApp
    private var t1: TextToSpeech? = null
    /**
     * Request codes. sourceLanguage and targetLanguage are matched in onActivityResult, and
     * myRecordingPermission tags the microphone permission request.
     */
    private val sourceLanguage = 1000
    private val targetLanguage = 2000
    private val myRecordingPermission = 4000

    override val layoutId: Int
        get() = R.layout.activity_translator
    override val bindings: ViewDataBinding
        get() {
            binding = DataBindingUtil.setContentView(this, layoutId)
            return binding
        }

    /**
     * Registered as a property initialiser so that it exists before the activity starts, as the
     * result API requires. Only the first recognition hypothesis is used, and a cancelled result
     * or empty list leaves the input untouched.
     */
    private val recordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (result.resultCode == RESULT_OK && text != null) {
                binding.edtStt.setText(text)
                translate()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the application object is not a SpeakToTextApp.
        app = applicationContext as SpeakToTextApp
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.TranslatorDialog, true)
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.TranslatorActivity, true)
        // A saved language wins. Otherwise the default code is looked up in the spinner list and
        // that match is saved. If neither exists, the model stays null and the default code string
        // stays in use.
        savedLanguage(Constants.TRANSLATE_FROM_TEXT, "en-GB")?.let { setSource(it) }
        savedLanguage(Constants.TRANSLATE_TO_TEXT, "ar-SA")?.let { setTarget(it) }
        // The engine is created with an empty init listener and is released in onDestroy.
        t1 = TextToSpeech(this) {}

        binding.txtSourceLang.setOnClickListener {
            // The extra check is 0 for the source side and 1 for the target side; the chosen model
            // comes back through onActivityResult under the matching request code.
            startActivityForResult(Intent(this, LanguageSelectorActivity::class.java).putExtra("check", 0), sourceLanguage)
        }
        binding.txtTargetLang.setOnClickListener {
            startActivityForResult(Intent(this, LanguageSelectorActivity::class.java).putExtra("check", 1), targetLanguage)
        }
        binding.imgSwitchLang.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            // The swap runs only when both models are loaded. The locals keep the original source
            // after setSource overwrites fromModel. The current translation is not redone after a
            // swap.
            val from = fromModel
            val to = toModel
            if (from != null && to != null) {
                setSource(to)
                setTarget(from)
                SharedPrefManager.setTranslatioFromTextLan(this, to)
                SharedPrefManager.setTranslatioToTextLan(this, from)
            }
        }
        binding.txtTranslate.setOnClickListener { translate() }
        binding.imgMic.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // The flag is raised before the system dialog appears; startVoiceInput runs only
                // when permission is already granted at tap time.
                app.setIsCurrentlyDisplayingInterstitial(true)
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), myRecordingPermission)
            } else {
                startVoiceInput()
            }
        }
        binding.imgClear.setOnClickListener {
            binding.edtStt.setText("")
            binding.txtStt.text = ""
        }
        binding.imgCopy.setOnClickListener { copy(binding.edtStt.text.toString()) }
        binding.imgCopySecond.setOnClickListener { copy(binding.txtStt.text.toString()) }
        binding.imgShare.setOnClickListener { share(binding.edtStt.text.toString()) }
        binding.imgShareSecond.setOnClickListener { share(binding.txtStt.text.toString()) }
        binding.imgSpeak.setOnClickListener {
            val text = binding.txtStt.text.toString()
            if (text.isEmpty()) {
                Toasty.info(this, getString(R.string.no_text_to_speak), Toast.LENGTH_SHORT).show()
            } else {
                // The language is set on every tap because the target can change between taps;
                // QUEUE_FLUSH drops any speech still queued or playing.
                t1?.setLanguage(Locale.forLanguageTag(languageTo))
                t1?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
            }
        }
        binding.imgFav.setOnClickListener { toggleFavorite() }

        // Shared text takes priority over an image, and a blank text extra falls through to the
        // image path.
        val extraText = intent.getCharSequenceExtra(Constants.EXTRA_TEXT)
        val imageUri: Uri? = intent.getParcelableExtra(Constants.Path)
        if (!extraText.isNullOrBlank()) {
            binding.edtStt.setText(extraText)
            translate()
        } else if (imageUri != null) {
            readImage(imageUri)
        }
        // The ad request comes after input handling has started, whichever input path was taken.
        if (intent.getBooleanExtra(Constants.SHOW_AD, false)) app.showIntersitial(this)
    }

    /**
     * Returns the saved model for key, or else the default one from the spinner data, matched
     * case-insensitively; the default is then saved so that later launches find it. The branch
     * that saves it depends on key: any key other than TRANSLATE_FROM_TEXT is stored as the
     * target.
     */
    private fun savedLanguage(key: String, defaultCode: String): LangauagesModel? =
        SharedPrefManager.getSavedObjectFromPreference(this, Constants.MyPrefs, key, LangauagesModel::class.java)
            ?: Constants.readyCountryNameFlagForSpinnerData(this)
                .firstOrNull { it.langaugeCode.contentEquals(defaultCode, true) }
                ?.also {
                    if (key == Constants.TRANSLATE_FROM_TEXT) SharedPrefManager.setTranslatioFromTextLan(this, it)
                    else SharedPrefManager.setTranslatioToTextLan(this, it)
                }

    /**
     * In this class, setSource and setTarget are the only writers of the model, code and label
     * together, which keeps the three consistent.
     */
    private fun setSource(model: LangauagesModel) {
        fromModel = model
        languageFrom = model.langaugeCode
        binding.txtSourceLang.text = model.languageName
    }

    private fun setTarget(model: LangauagesModel) {
        toModel = model
        languageTo = model.langaugeCode
        binding.txtTargetLang.text = model.languageName
    }

    /**
     * Empty or whitespace-only input shows a toast and sends nothing. Before the request is
     * issued, the spinner is shown and the favourite icon is updated to match the new source;
     * nothing in this method hides the spinner again.
     */
    private fun translate() {
        val text = binding.edtStt.text.toString().trim()
        if (text.isEmpty()) {
            Toasty.info(this, getString(R.string.txt_empty_translate), Toast.LENGTH_SHORT).show()
            return
        }
        binding.pbLoading.visibility = View.VISIBLE
        updateFavIcon()
        TranslateAPI(languageFrom, languageTo, text).setTranslateListener(TranslateLanguageListener(this))
    }

    // OCR of the image on a worker thread, then the text is translated.
    private fun readImage(uri: Uri) {
        binding.pbLoading.visibility = View.VISIBLE
        Thread {
            // Any exception, such as an unreadable URI or a failed decode, becomes an empty string
            // and so ends in the generic error toast.
            val text = try {
                val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                // A new recognizer is built on every call, and each detected block's text is
                // joined with newlines: two blocks "Hello" and "World" give "Hello\nWorld".
                val blocks = TextRecognizer.Builder(this).build().detect(Frame.Builder().setBitmap(bitmap).build())
                (0 until blocks.size()).joinToString("\n") { blocks.valueAt(it).value }
            } catch (e: Exception) {
                ""
            }
            // Views are touched only after control returns to the UI thread.
            runOnUiThread {
                binding.pbLoading.visibility = View.GONE
                if (text.isBlank()) {
                    Toasty.error(this, getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
                } else {
                    binding.edtStt.setText(text)
                    translate()
                }
            }
        }.start()
    }

    private fun startVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageFrom)
            .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_input_required))
        try {
            // The flag is raised before launching. If no activity can handle the intent, the
            // launch throws and the catch below shows an error toast.
            app.setIsCurrentlyDisplayingInterstitial(true)
            recordLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toasty.error(this, getString(R.string.txt_missing_s2t_google_engine), Toast.LENGTH_SHORT).show()
        }
    }

    private fun copy(text: String) {
        if (text.isEmpty()) {
            Toasty.info(this, getString(R.string.no_text_to_copy), Toast.LENGTH_SHORT).show()
            return
        }
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("label", text))
        Toasty.success(this, getString(R.string.text_copies_success), Toast.LENGTH_SHORT).show()
    }

    private fun share(text: String) {
        if (text.isEmpty()) {
            Toasty.info(this, getString(R.string.no_text_to_share), Toast.LENGTH_SHORT).show()
            return
        }
        // Raised before the chooser opens, as before the speech and permission screens.
        app.setIsCurrentlyDisplayingInterstitial(true)
        val sendIntent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(sendIntent, "Share via"))
    }

    // Favourites are keyed by the source text (fav_title); fav_detail holds the translation.
    private fun toggleFavorite() {
        val source = binding.edtStt.text.toString().trim()
        val target = binding.txtStt.text.toString()
        if (source.isEmpty() || target.isEmpty()) {
            Toasty.info(this, getString(R.string.txt_empty_translate), Toast.LENGTH_SHORT).show()
            return
        }
        val db = S2TextDatabase.getInstance(this)
        // Removal deletes every stored row whose title matches, so duplicates go too. Adding
        // stores id 0, a null third argument, and both the language names, flag images and codes.
        if (db.isAlreadyFavorite(source)) {
            db.getFavorites().filter { it.fav_title == source }.forEach { db.deleteFavorite(it.fav_id) }
        } else {
            db.addFavorite(
                FavoriteModel(
                    0, source, null, target, binding.txtSourceLang.text.toString(), fromModel?.image, languageFrom,
                    binding.txtTargetLang.text.toString(), toModel?.image, languageTo
                )
            )
            Toasty.success(this, getString(R.string.txt_fav_success), Toast.LENGTH_SHORT).show()
        }
        // Refreshed after either branch so that the icon shows the new state.
        updateFavIcon()
    }

    private fun updateFavIcon() {
        // Uses the trimmed source text, which is the same key that toggleFavorite stores.
        val isFavorite = S2TextDatabase.getInstance(this).isAlreadyFavorite(binding.edtStt.text.toString().trim())
        binding.favImg.setImageResource(if (isFavorite) R.drawable.ic_favorites else R.drawable.ic_unfavorites)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The selector's model is read from the extra "user"; a cancelled result or a missing
        // model changes nothing.
        val model = data?.extras?.getSerializable("user") as LangauagesModel?
        if (resultCode != RESULT_OK || model == null) return
        if (requestCode == sourceLanguage) {
            setSource(model)
            SharedPrefManager.setTranslatioFromTextLan(this, model)
        } else if (requestCode == targetLanguage) {
            setTarget(model)
            SharedPrefManager.setTranslatioToTextLan(this, model)
        }
    }

    override fun onDestroy() {
        // The speech engine is released before the activity is destroyed.
        t1?.shutdown()
        super.onDestroy()
    }
}
