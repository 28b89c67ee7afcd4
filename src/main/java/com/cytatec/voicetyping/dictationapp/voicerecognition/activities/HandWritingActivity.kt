/*
 * Turns the user's handwriting into text, translates that text from en-GB into a chosen target
 * language, and lets the user copy, share or hear the result. A tap on the recognize button with
 * tag "0" asks StrokeManager to write recognized text into textView. A TextWatcher, attached only
 * once, then hides the drawing, sets the tag to "1" and calls translateText. A successful
 * translation fills textResult and sets the tag back to "0". targetLangCode is the shared state:
 * it is loaded from preferences in onCreate, changed in onActivityResult, and read by both
 * translation and text-to-speech. The speech engine is rebuilt in each onResume and shut down in
 * onDestroy.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.mannan.translateapi.TranslateAPI
import com.cytatec.voicetyping.dictationapp.voicerecognition.PhraseBookActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHandWritingBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.StrokeManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

import java.util.Locale

class HandWritingActivity : BaseActivity() {
    lateinit var binding: ActivityHandWritingBinding
    /**
     * Speech engine bound to the Google engine package. It is null until onResume or the first
     * speak tap creates it, and each onResume replaces it after shutting down the old one.
     */
    private var t1: TextToSpeech? = null
    private var languageTo = ""
    private var languageFrom = ""

    /**
     * Language tag passed to both TranslateAPI and Locale.forLanguageTag. It keeps "ar-SA" only
     * when no saved choice exists and the spinner list has no ar-SA entry.
     */
    private var targetLangCode = "ar-SA"
    /**
     * Set to true when the user closes any of the navigation popups with its exit icon.
     */
    private var stopDialogs = false
    /**
     * Request code for the language picker. onActivityResult acts only on results carrying this
     * code.
     */
    private val targetLanguage = 2000
    private val googleTextToSpeechEnginePackageName: String = "com.google.android.tts"
    /**
     * Written by the engine's init listener. When it is true, the speak button shows the
     * missing-engine dialog instead of speaking.
     */
    private var isLangDataMissing: Boolean = false
    /**
     * Records whether the most recent recognize tap triggered an interstitial.
     */
    private var adShown = false
    private var lastValues = booleanArrayOf(false, false, false, false)
    /**
     * Guards against adding the TextWatcher more than once. Without it, every recognize tap would
     * add another listener, and each text change would start one translation per listener.
     */
    private var watcherAdded = false

    override val layoutId get() = R.layout.activity_hand_writing
    /**
     * Each read calls setContentView again and replaces binding. Because binding is lateinit, any
     * use of it before the first read of this getter throws.
     */
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        return binding
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.HandWritingDialog, true)
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.HandWritingActivity, true)
        // Loads the saved right-side language. The saved model supplies both the displayed name
        // and the code.
        val obj = SharedPrefManager.getSavedObjectFromPreference(
            this, Constants.MyPrefs, Constants.CONVERSTION_RIGHT_SIDE,
            LangauagesModel::class.java
        )

        // With nothing saved, the code looks up ar-SA (case-insensitive) in the spinner list and
        // saves it as the default. If the list has no such entry, nothing is saved and the label
        // keeps its layout text.
        if (obj == null) {
            val langList = Constants.readyCountryNameFlagForSpinnerData(this)
            val arabicObj = langList.find { it.langaugeCode.contentEquals("ar-SA", true) }
            if (arabicObj != null) {
                SharedPrefManager.setConvertionRight(this, arabicObj)
                languageTo = arabicObj.languageName
                binding.txtTargetLang.text = languageTo
                targetLangCode = arabicObj.langaugeCode
            }
        } else {
            languageTo = obj.languageName
            binding.txtTargetLang.text = languageTo
            targetLangCode = obj.langaugeCode
        }
        binding.txtTargetLang.setOnClickListener {
            val intent = Intent(this@HandWritingActivity, LanguageSelectorActivity::class.java)
            intent.putExtra("check", 1)
            // Opens the picker with check=1. The chosen language comes back through
            // onActivityResult.
            startActivityForResult(intent, targetLanguage)
        }

        binding.buttonRecognize.setOnClickListener { it ->
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            // The counter is incremented before it is read. Counts 4, 8, 12 and so on show an
            // interstitial, while 1 to 3 and 5 to 7 do not. The non-zero test keeps 0 % 4 == 0
            // from counting as a hit.
            SharedPrefManager.incrementCounter(this, Constants.HandWritingCount)
            // Interstitial on every fourth recognition
            if (SharedPrefManager.getIntPrefVal(
                    this,
                    Constants.HandWritingCount
                ) != 0 && SharedPrefManager.getIntPrefVal(
                    this, Constants.HandWritingCount
                ) % 4 == 0
            ) {
                adShown = true
                (applicationContext as SpeakToTextApp).showIntersitial(this)
            } else {
                adShown = false
            }
            // Tag "0" means no recognized text is waiting, so the strokes are recognized. Tag "1"
            // means text is already recognized, so only the translation is run again.
            if (binding.buttonRecognize.tag.toString().contentEquals("0")) {
                StrokeManager.recognize(this, binding.textView)
                if (!watcherAdded) binding.textView.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Fires on every change to textView, including each time recognition writes
                    // new text. It switches the screen from drawing to result mode, discards the
                    // strokes so the next recognition starts empty, and then translates.
                    override fun afterTextChanged(s: Editable?) {
                        binding.textView.visibility = View.VISIBLE
                        binding.imgRecognize.setImageResource(R.drawable.ic_done_writing)
                        binding.buttonRecognize.tag = "1"
                        binding.drawView.clear()
                        StrokeManager.clear()
                        binding.drawView.visibility = View.GONE
                        translateText()
                    }

                })
                watcherAdded = true
            } else {
                translateText()
            }
        }
        // Returns to drawing mode. textView is hidden, but its text and the button tag are not
        // reset here.
        binding.buttonClear.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            binding.drawView.clear()
            StrokeManager.clear()
            binding.textResult.text = ""
            binding.textView.visibility = View.GONE
            binding.imgRecognize.setImageResource(R.drawable.ic_scan_writing)
            binding.drawView.visibility = View.VISIBLE
        }
        // Clears only the translated result. The recognized text and the drawing stay as they are.
        binding.btnClear.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            binding.textResult.text = ""
        }
        binding.btnCopy.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            if (binding.textResult.text.toString().isEmpty()) {
                Toasty.info(this, getString(R.string.no_text_to_copy), Toast.LENGTH_SHORT).show()
            } else {
                val clipboard: ClipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the translated text as plain text under the clip label "label".
                val clip: ClipData = ClipData.newPlainText("label", binding.textResult.text)
                clipboard.setPrimaryClip(clip)
                Toasty.success(this, getString(R.string.text_copies_success), Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnSpeak.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            // The language-data flag is checked before emptiness, so with missing data the dialog
            // appears even when there is no text.
            if (isLangDataMissing) {
                showMissingGoogleEngine(this, googleTextToSpeechEnginePackageName)
            } else {

                if (binding.textResult.text.toString().isEmpty()) {
                    Toasty.info(this, getString(R.string.no_text_to_speak), Toast.LENGTH_SHORT).show()
                } else {
                    // The first call may only create the engine, so speech can start only on a
                    // later tap.
                    setupResponse(binding.textResult.text.toString())
                }
            }
        }
        binding.btnShare.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            val textStr = binding.textResult.text.toString()
            if (textStr.isEmpty()) {
                Toasty.info(this, getString(R.string.no_text_to_share), Toast.LENGTH_SHORT).show()
            } else {
                (applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(true)
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, textStr)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, "Share via")

                startActivity(shareIntent)
            }
        }
        // Keep the container from intercepting touches while drawing
        binding.drawView.setOnTouchListener { view: View?, event: MotionEvent ->

            when (event.actionMasked) {
                // Down and move events keep the container from taking the gesture. Up hands
                // control back. Returning false still lets drawView handle the event itself.
                MotionEvent.ACTION_DOWN ->
                    binding.frameContainer.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_MOVE ->
                    binding.frameContainer.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP ->
                    binding.frameContainer.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Shows the demo icon and plays the click animation on it once, after 1000 ms.
        binding.navBar.imgDemo.visibility = View.VISIBLE
        binding.navBar.imgDemo.setOnClickListener {
            showDemo(this@HandWritingActivity)
        }
        Handler(mainLooper).postDelayed({
            binding.navBar.imgDemo.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.click_anim
                )
            )
        }, 1000)
    }

    /**
     * The source language is always en-GB, whatever script was written. The text comes from
     * textView, so translation depends on recognition having run first.
     */
    fun translateText() {
        val trans = TranslateAPI(
            "en-GB",
            targetLangCode,
            binding.textView.text.toString()
        )
        trans.setTranslateListener(object : TranslateAPI.TranslateListener {
            override fun onSuccess(translatedText: String?) {
                // Success publishes the result, resets the tag to "0" so the next tap recognizes
                // new strokes, and clears the strokes again.
                binding.textResult.text = translatedText
                binding.buttonRecognize.tag = "0"
                binding.drawView.clear()
                StrokeManager.clear()
            }

            // Failure changes nothing, so the tag stays "1" and the next recognize tap retries the
            // translation instead of recognizing.
            override fun onFailure(ErrorText: String) {

            }

        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on the picker's request code with RESULT_OK and non-null data. The chosen
        // model is read from the "user" extra, shown, used and saved as the right-side language.
        if (requestCode == targetLanguage && resultCode == RESULT_OK && data != null) {
            val countryData = data.extras!!.getSerializable("user") as LangauagesModel?
            setTargetLanguage(countryData!!)
            SharedPrefManager.setConvertionRight(
                this,
                countryData
            )
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setTargetLanguage(languageDate: LangauagesModel) {
        binding.txtTargetLang.text = languageDate.languageName
        targetLangCode = languageDate.langaugeCode
    }


    /**
     * With no engine yet, this either creates one bound to the Google package or, if that package
     * is absent, shows the install prompt; the given text is not spoken in either case. With an
     * engine, it applies the current target locale and speaks, and QUEUE_FLUSH drops anything
     * still queued.
     */
    private fun setupResponse(strOutput: String) {
        val packageManager = packageManager
        if (t1 == null) {
            if (isPackageInstalled(packageManager, googleTextToSpeechEnginePackageName)) {
                t1 = TextToSpeech(
                    this,
                    TextToSpeech.OnInitListener { status ->
                        if (status == TextToSpeech.ERROR) {
                            // An engine init error closes the whole activity.
                            finish()
                        } else {
                            // The init check probes the current target. isLangDataMissing
                            // reflects that locale only.
                            val res = t1!!.setLanguage(Locale.forLanguageTag(targetLangCode))

                            if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED) {
                                isLangDataMissing = true
                            } else {
                                isLangDataMissing = false
                                // Speech rate 0.5 is half the normal rate. It is set only when the
                                // locale is usable.
                                t1!!.setSpeechRate(0.5f)
                            }
                        }
                    }, googleTextToSpeechEnginePackageName
                )
            } else {
                showMissingGoogleEngine(this@HandWritingActivity, googleTextToSpeechEnginePackageName)
            }
        } else {
            t1!!.language = Locale.forLanguageTag(targetLangCode)
            t1!!.speak(strOutput, TextToSpeech.QUEUE_FLUSH, null, null)
        }
    }



    /**
     * Builds the prompt for installing the missing engine. The OK button opens the store page and
     * then dismisses the dialog. The isFinishing checks keep it from showing or dismissing on an
     * activity that is closing.
     */
    private fun showMissingGoogleEngine(context: Context, packageName: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.missing_engine_dialog)
        val txtEngine = dialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        txtEngine.text = getString(R.string.txt_missing_t2s_google_engine)

        btnOk.setOnClickListener { view: View? ->
            installSpecificTTSEngine(packageName)
            if (!isFinishing) dialog.dismiss()
        }

        imgExitDialog.setOnClickListener { view: View? ->
            if (!isFinishing) dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) dialog.show()

        // Window size, centering and background are applied after show().
        val window = dialog.window

        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    private fun installSpecificTTSEngine(packageName: String) {
        if (Constants.isNetworkConnectionAvailable(this)) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )

            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
            )

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Reports presence only: getPackageInfo with flags 0 succeeds for an installed package and
     * throws NameNotFoundException otherwise.
     */
    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        try {
            pm.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
    /**
     * Rebuilding the engine on every resume makes it pick up a target language changed while the
     * picker was open. The old engine is shut down first so only one instance is held.
     */
    override fun onResume() {
        super.onResume()
        try {
            val packageManager: PackageManager = packageManager

            if (isPackageInstalled(packageManager, googleTextToSpeechEnginePackageName)) {
                t1?.shutdown()
                t1 = TextToSpeech(
                    this,
                    TextToSpeech.OnInitListener { status ->
                        if (status == TextToSpeech.ERROR) {
                            finish()
                        } else {
                            // Same probe as in setupResponse. isLangDataMissing reflects the
                            // target code at the moment the engine initialized.
                            val res = t1!!.setLanguage(Locale.forLanguageTag(targetLangCode))

                            if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED) {
                                isLangDataMissing = true
                            } else {
                                isLangDataMissing = false
                                t1!!.setSpeechRate(0.5f)
                            }
                        }
                    }, googleTextToSpeechEnginePackageName
                )
            }
        } catch (ex: Exception) {
            // Any failure while building the engine is reported as a long toast with the exception
            // message. The activity stays open.
            Toasty.error(this, ex.message.toString(), Toast.LENGTH_LONG).show()
        }

    }

    override fun onDestroy() {
        // Releases the engine before the activity is torn down.
        t1?.shutdown()
        super.onDestroy()
    }

    /**
     * Opens the handwriting demo dialog, with Glide playing the animation drawable in the overlay.
     * The !! throws if the layout has no img_overlay view.
     */
    private fun showDemo(context: Context) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.hand_writing_demo)
        val imgExitDialog = dialog.findViewById<ImageView>(R.id.img_exit_dialog)

        val imgDemo = dialog.findViewById<ImageView>(R.id.img_overlay)
        Glide.with(context)
            .load(R.drawable.hand_writing_anim)
            .into(imgDemo!!)

        imgExitDialog.setOnClickListener { view: View? ->
            if (!isFinishing) dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) dialog.show()

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }


    /**
     * Records that the translator prompt was shown, then offers a jump to TranslatorActivity with
     * SHOW_AD set. That jump also finishes this activity.
     */
    private fun showTranslatePopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.TranslatorDialog, true)
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.translator_navigation_dialog)
        val txtEngine = dialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val imgDemo = dialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        imgDemo.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            // The exit icon appears only once the Lottie animation repeats, so it is hidden for
            // the first loop only if the layout starts it as GONE.
            override fun onAnimationRepeat(p0: Animator) {
                if (imgExitDialog.visibility == View.GONE) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }

        })
        btnOk.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    this, TranslatorActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }

        // Closing with the exit icon sets stopDialogs before dismissing.
        imgExitDialog.setOnClickListener { view: View? ->
            stopDialogs = true
            if (!isFinishing) dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) dialog.show()

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Same pattern as the translator prompt, but for ChatActivity, and it records the ChatDialog
     * preference.
     */
    private fun showChatPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.ChatDialog, true)
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.chat_navigation_dialog)

        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val imgDemo = dialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        imgDemo.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {
                if (imgExitDialog.visibility == View.GONE) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }

        })
        btnOk.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    this, ChatActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }


        imgExitDialog.setOnClickListener { view: View? ->
            stopDialogs = true
            if (!isFinishing) dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) dialog.show()

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Phrase-book prompt with two exits, and both finish this activity. The navigator text opens
     * MoreActivity with SHOW_CASE set to the PhraseBookActivity constant. The OK button opens
     * PhraseBookActivity with SHOW_AD set.
     */
    private fun showPhraseBookPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.PhraseBookDialog, true)
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.phrasebook_dialog)

        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val imgDemo = dialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        val txtNavigator = dialog.findViewById<TextView>(R.id.txt_navigator)
        txtNavigator.setOnClickListener {
            startActivity(Intent(context, MoreActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Constants.SHOW_CASE,Constants.PhraseBookActivity)
            )
            finish()
        }
        imgDemo.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {
                if (imgExitDialog.visibility == View.GONE) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }

        })
        btnOk.setOnClickListener { view: View? ->
            startActivity(Intent(this, PhraseBookActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }
        imgExitDialog.setOnClickListener { view: View? ->
            stopDialogs = true
            if (!isFinishing) dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) dialog.show()

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Camera prompt following the same pattern. It records the CameraDialog preference and opens
     * CameraActivity with SHOW_AD set.
     */
    private fun showCameraPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.CameraDialog, true)
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.camera_dialog)
        val txtEngine = dialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val imgDemo = dialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        imgDemo.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {
                if (imgExitDialog.visibility == View.GONE) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }

        })
        btnOk.setOnClickListener { view: View? ->
            startActivity(Intent(this, CameraActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }

        imgExitDialog.setOnClickListener { view: View? ->
            stopDialogs = true
            if (!isFinishing) dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) dialog.show()

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

}
