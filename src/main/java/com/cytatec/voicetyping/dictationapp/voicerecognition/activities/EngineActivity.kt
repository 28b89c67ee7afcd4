/*
 * Runs a two-mode screen: the user either dictates text through the system speech recognizer or
 * types text and has a text-to-speech engine read it aloud, and both modes share one edit field. A
 * single language code drives both the recognizer intent and each speak call. onCreate restores
 * that code from preferences, and setSourceLanguage replaces it when the language picker returns.
 * Recognized phrases are appended to the field, and copy, share, clear and speak act on whatever
 * the field holds. A counter is bumped after each dictation result and each spoken text, and it
 * shows an interstitial on every fifth bump; a missing engine opens a dialog that can send the
 * user to that package's store page.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.cytatec.voicetyping.dictationapp.voicerecognition.PhraseBookActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityEngineBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty
import java.util.Locale

/**
 * Keeps one text-to-speech instance in t1 and rebuilds it on every resume, so its init callback
 * probes whatever speakCode holds at that time.
 */
class EngineActivity : BaseActivity() {
    /**
     * Compared by showMissingGoogleEngine to choose the recognizer message over the speech
     * message, and to put the mic button back when that dialog is closed.
     */
    private val googleSpeechToTextEnginePackageName: String =
        "com.google.android.googlequicksearchbox"
    private val googleTextToSpeechEnginePackageName: String = "com.google.android.tts"
    private lateinit var binding: ActivityEngineBinding
    /**
     * Created in onResume when the speech package is installed, or in setupResponse if still null.
     * It is stopped and shut down in onBackPressed and onDestroy.
     */
    private var t1: TextToSpeech? = null
    /**
     * Language tag passed to the recognizer as EXTRA_LANGUAGE and turned into a Locale for speech.
     * onCreate overwrites it with the saved or default language, and setSourceLanguage overwrites
     * it after the picker.
     */
    private var speakCode: String = "ar-SA"
    private lateinit var app: SpeakToTextApp
    /**
     * Incremented after each dictation result and each speak call. Whenever it reaches a multiple
     * of five (5, 10, 15, ...), those paths show an interstitial.
     */
    private var localAdCounter: Int = 0
    /**
     * Reset to false at each counter increment and set to true when that increment lands on a
     * multiple of five.
     */
    private var adShown = false
    /**
     * Request code passed to requestPermissions for RECORD_AUDIO. onRequestPermissionsResult reads
     * only the grant results, not this code.
     */
    private val myRecordingPermission: Int = 1000
    private var lastValues = booleanArrayOf(false, false, false, false, false)
    /**
     * Written by the text-to-speech init callbacks: true when setLanguage reports missing data or
     * an unsupported language. While true, the speak button opens the missing-engine dialog
     * instead of speaking.
     */
    private var isLangDataMissing = false
    /**
     * Set when the stored inactive count for this activity is 0 or 1, and again whenever a
     * navigation dialog is closed with its exit icon.
     */
    private var stopDialogs = false

    /**
     * Each read calls setContentView again and stores the new binding. Listeners in onCreate use
     * binding, so it must have been read before onCreate's body runs.
     */
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        return binding
    }

    override val layoutId: Int get() {
        return R.layout.activity_engine
    }

    /**
     * Records the engine flags in preferences, restores the source language, wires every button to
     * the shared edit field, and shows an interstitial when the launching intent asks for one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = applicationContext as SpeakToTextApp
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.EngineDialog, true)
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.EngineActivity, true)
        // The range test is inclusive at both ends: a count of 0 or 1 sets the flag, a count of 2
        // leaves it false.
        if (SharedPrefManager.getNumberOfInactiveActivities(this, Constants.EngineActivity) in 0..1) {
            stopDialogs = true
        }

        val model = SharedPrefManager.getSavedObjectFromPreference(
            this@EngineActivity,
            Constants.MyPrefs,
            Constants.TRANSLATE_FROM_TEXT,
            LangauagesModel::class.java
        )
        // With nothing saved, falls back to the en-GB entry of the spinner list, matched
        // case-insensitively. The entry is saved, so the next launch takes the else branch. If no
        // entry matches, speakCode keeps its initial value and the label stays as laid out.
        if (model == null) {
            Constants.readyCountryNameFlagForSpinnerData(this@EngineActivity).find {
                it.langaugeCode.contentEquals("en-GB", true)
            }?.let {
                SharedPrefManager.setTranslatioFromTextLan(this@EngineActivity, it)
                speakCode = it.langaugeCode
                binding.txtSourceLang.text = it.languageName
            }
        } else {
            // A saved model with a null code throws here because of the non-null assertion.
            speakCode = model.langaugeCode!!
            binding.txtSourceLang.text = model.languageName
        }

        binding.edtStt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Non-empty text shows the action bar. Empty text in dictation mode brings back the
            // big mic and hides the scroller; in typing mode it keeps the scroller for the
            // keyboard. Either way the bar is hidden.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    binding.bottomLayout.visibility = View.VISIBLE
                } else {
                    if (binding.viewStt.isVisible) {
                        binding.scroller.visibility = View.GONE
                        binding.txtMic.visibility = View.VISIBLE
                    } else {
                        binding.scroller.visibility = View.VISIBLE
                        binding.txtMic.visibility = View.GONE
                    }
                    binding.bottomLayout.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Fetched once and captured by the copy listener below.
        val clipboard: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Clears the previous text and disables editing before the recognizer opens. When the
        // permission is still being requested, the mic is shown again and recognition is not
        // started, so the user taps again after granting. Below API 23 the permission is granted
        // at install, so recognition starts directly.
        binding.txtMic.setOnClickListener {
            it.visibility = View.GONE
            binding.scroller.visibility = View.VISIBLE
            binding.edtStt.isEnabled = false
            binding.edtStt.text.clear()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val askPermissionResult = askForRecordingPermission()
                if (askPermissionResult) {
                    startVoiceInput()
                } else {
                    it.visibility = View.VISIBLE
                    binding.scroller.visibility = View.GONE
                }
            } else {
                startVoiceInput()
            }
        }
        // Opens the picker with request code 1000; onActivityResult matches that code and applies
        // the chosen language.
        binding.txtSourceLang.setOnClickListener {
            startActivityForResult(
                Intent(
                    this@EngineActivity,
                    LanguageSelectorActivity::class.java
                ).putExtra("check", 0), 1000
            )
        }

        // Switches to dictation mode. When the field held text, the clear at the end fires the
        // TextWatcher, which in dictation mode shows the mic and hides the scroller and bottom
        // bar. That overrides the visibility set in the first branch.
        binding.txtStt.setOnClickListener {
            if (binding.edtStt.text.isNotEmpty()) {
                binding.bottomLayout.visibility = View.VISIBLE
                binding.viewTts.visibility = View.GONE
                binding.viewStt.visibility = View.VISIBLE
                binding.txtMic.visibility = View.GONE
                binding.scroller.visibility = View.VISIBLE
            } else {
                binding.viewTts.visibility = View.GONE
                binding.viewStt.visibility = View.VISIBLE
                binding.txtMic.visibility = View.VISIBLE
                binding.scroller.visibility = View.GONE
            }
            binding.edtStt.text.clear()
            binding.edtStt.isEnabled = true
        }
        // Switches to typing mode. The field is enabled and focused so the keyboard can take input
        // at once, and the mic stays hidden whatever the text.
        binding.txtTts.setOnClickListener {
            binding.viewTts.visibility = View.VISIBLE
            binding.viewStt.visibility = View.GONE
            binding.txtMic.visibility = View.GONE
            binding.scroller.visibility = View.VISIBLE
            binding.edtStt.text.clear()
            binding.edtStt.isEnabled = true
            binding.edtStt.requestFocus()
        }
        // In dictation mode, clearing also brings back the big mic. The secondary mic is hidden
        // because there is no longer any text to append to.
        binding.imgClear.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this@EngineActivity, R.anim.click_anim))
            if (binding.edtStt.text.toString().isEmpty()) {
                Toasty.info(this@EngineActivity, getString(R.string.no_text_to_clear), Toast.LENGTH_LONG).show()
            } else {
                binding.edtStt.text.clear()
                if (binding.viewStt.isVisible) {
                    binding.scroller.visibility = View.GONE
                    binding.txtMic.visibility = View.VISIBLE
                }
                binding.txtMicOther.visibility = View.GONE
                binding.edtStt.isEnabled = true
            }

        }
        // The ad check reads the counter without incrementing it. With the counter at 5, every
        // copy tap shows an interstitial until the next dictation or speech moves it to 6.
        binding.imgCopy.setOnClickListener {
            if (localAdCounter != 0) {
                if (localAdCounter % 5 == 0) {
                    app.showIntersitial(this@EngineActivity)
                    adShown = true
                }
            }
            it.startAnimation(AnimationUtils.loadAnimation(this@EngineActivity, R.anim.click_anim))
            if (binding.edtStt.text.toString().isEmpty()) {
                Toasty.info(this@EngineActivity, getString(R.string.no_text_to_copy), Toast.LENGTH_SHORT).show()
            } else {
                val clip =
                    ClipData.newPlainText("label", binding.edtStt.text)
                clipboard.setPrimaryClip(clip)
                Toasty.success(this, getString(R.string.text_copies_success), Toast.LENGTH_LONG).show()
            }
        }
        // isLangDataMissing comes from the last init probe. A missing or unsupported language
        // opens the store dialog for the speech package rather than speaking.
        binding.imgSpeak.setOnClickListener {
            if (isLangDataMissing) {
                showMissingGoogleEngine(this, googleTextToSpeechEnginePackageName)
            } else {
                it.startAnimation(AnimationUtils.loadAnimation(this@EngineActivity, R.anim.click_anim))
                if (binding.edtStt.text.toString().isEmpty()) {
                    Toasty.info(this@EngineActivity, getString(R.string.no_text_to_speak), Toast.LENGTH_SHORT).show()
                } else {
                    // When t1 is still null, this call only creates the engine and speaks nothing;
                    // a second tap speaks.
                    setupResponse(binding.edtStt.text.toString())
                }
            }
        }
        // Sets the app's interstitial flag before handing the text to the system share chooser, as
        // the recognizer launch and the permission request also do.
        binding.imgShare.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this@EngineActivity, R.anim.click_anim))
            val message: String = binding.edtStt.text.toString()
            if (message.isEmpty()) {
                Toasty.info(this@EngineActivity, getString(R.string.no_text_to_share), Toast.LENGTH_SHORT).show()
            } else {
                app.setIsCurrentlyDisplayingInterstitial(true)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                startActivity(Intent.createChooser(intent, "Share via"))
            }
        }
        binding.scroller.setOnClickListener {
            if (binding.edtStt.isEnabled) {
                binding.edtStt.requestFocus()
            }
        }
        // Switches modes by simulating a tap on whichever tab is not active, so the clearing and
        // visibility rules of that tab apply unchanged.
        binding.imgSwitchLang.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            if (binding.viewStt.isVisible) {
                binding.txtTts.performClick()
            } else {
                binding.txtStt.performClick()
            }
        }
        // Callers that navigate here with SHOW_AD set to true get an interstitial on arrival.
        if (intent.extras != null) {
            val bundle = intent.extras
            val showAd = bundle!!.getBoolean(Constants.SHOW_AD)
            if (showAd) {
                app.showIntersitial(this)
            }
        }
        binding.navBar.imgDemo.isVisible = true
        binding.navBar.imgDemo.setOnClickListener {
            showDemo(this)
        }
        // Unlike the main mic, this one leaves the field untouched, so the next phrase is appended
        // to the existing text.
        binding.txtMicOther.setOnClickListener {
            it.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val askPermissionResult = askForRecordingPermission()
                if (askPermissionResult) {
                    startVoiceInput()
                } else {
                    it.visibility = View.VISIBLE
                    binding.scroller.visibility = View.GONE
                }
            } else {
                startVoiceInput()
            }
        }
        // Pulses the demo button once, one second after creation, using the same click animation
        // as the other buttons.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.navBar.imgDemo.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.click_anim
                )
            )
        }, 1000)
    }

    /**
     * Receives the recognizer's result. Only the first entry of EXTRA_RESULTS is used, and the
     * assertion throws if the list is absent.
     */
    private var recordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!
                    val spoken = result[0].toString()
                    binding.txtMicOther.isVisible = true
                    // Appends with a single space when the field already has text: "hello"
                    // followed by "world" gives "hello world".
                    binding.edtStt.setText(
                        TextUtils.concat(
                            binding.edtStt.text,
                            if (binding.edtStt.text.isNotEmpty()) " " else "",
                            spoken
                        )
                    )
                    // Puts the cursor at the end so further typing continues after the dictated
                    // text.
                    binding.edtStt.setSelection(binding.edtStt.text.toString().length)
                    binding.edtStt.requestFocus()
                    adShown = false
                    localAdCounter++
                    if (localAdCounter != 0) {
                        if ((localAdCounter % 5) == 0) {
                            app.showIntersitial(this@EngineActivity)
                            adShown = true
                        }
                    }
                    // Bumps the persisted engine count that onBackPressed compares with
                    // DialogCounter.
                    SharedPrefManager.incrementCounter(this, Constants.EngineCount)
                    // Posted so the scroll runs after the new text has been laid out; scrolling at
                    // once would stop short of the last line.
                    binding.frameContainer.post {
                        binding.frameContainer.fullScroll(View.FOCUS_DOWN)
                    }

                }
            }
        }

    /**
     * Builds a free-form recognition request in speakCode. When no activity can handle the intent,
     * the ActivityNotFoundException leads to the recognizer-package dialog instead of a crash.
     */
    private fun startVoiceInput() {
        val intent = Intent(ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speakCode)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_input_required))
        try {
            recordLauncher.launch(intent)
            // Runs only when launch did not throw, since the flag is set after the launch call.
            app.setIsCurrentlyDisplayingInterstitial(true)
        } catch (e: ActivityNotFoundException) {
            showMissingGoogleEngine(this, googleSpeechToTextEnginePackageName)
        }
    }


    /**
     * Shows a non-cancelable dialog for a missing engine package. OK sends the user to that
     * package's store page, and the exit icon just closes the dialog.
     */
    private fun showMissingGoogleEngine(context: Context, googleEnginePackageName: String) {
        val tempDialog = Dialog(context)
        tempDialog.setContentView(R.layout.missing_engine_dialog)
        val txtEngine = tempDialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = tempDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = tempDialog.findViewById<ImageView>(R.id.img_exit_dialog)

        // The comparison ignores case; any package other than the recognizer gets the
        // speech-engine message.
        if (googleEnginePackageName.contentEquals(googleSpeechToTextEnginePackageName, true)) {
            txtEngine.text = getString(R.string.txt_missing_s2t_google_engine)

        } else {
            txtEngine.text = getString(R.string.txt_missing_t2s_google_engine)
        }
        // The store page opens first and the dialog is dismissed after, unless the activity is
        // already finishing.
        btnOk.setOnClickListener {
            installSpecificTTSEngine(googleEnginePackageName)
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
        }
        // For the recognizer case, the main mic click had hidden the mic, so it is restored here;
        // otherwise dictation mode would show an empty scroller.
        imgExitDialog.setOnClickListener {
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
            if (googleEnginePackageName.contentEquals(googleSpeechToTextEnginePackageName, true)) {
                binding.txtMic.visibility = View.VISIBLE
                binding.scroller.visibility = View.GONE
            }
        }
        // Only the exit icon or OK close the dialog, because outside taps are ignored.
        tempDialog.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            tempDialog.show()
        }
        // Window layout, gravity and background are applied after show.
        val window = tempDialog.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }


    /*Check Runtime permissions of RECORD_AUDIO*/
    private fun askForRecordingPermission(): Boolean {
        // Returns true only when RECORD_AUDIO is already granted. Otherwise the system request
        // starts asynchronously and the method returns false at once, so callers cannot use the
        // answer from that request.
        val permission = Manifest.permission.RECORD_AUDIO
        var granted = false
        val res = ContextCompat.checkSelfPermission(this, permission)
        if (res != PackageManager.PERMISSION_GRANTED) {
            app.setIsCurrentlyDisplayingInterstitial(true)
            ActivityCompat.requestPermissions(this, arrayOf(permission), myRecordingPermission)
        } else {
            granted = true
        }
        return granted
    }

    /**
     * Only the first grant result is checked. A grant does not start recognition by itself; a
     * denial restores the mic and hides the scroller.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionGranted =
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (permissionGranted) {
            app.setIsCurrentlyDisplayingInterstitial(true)
        } else {
            binding.txtMic.visibility = View.VISIBLE
            binding.scroller.visibility = View.GONE
        }
    }

    /**
     * Speaks text through t1, or creates t1 when it is null. It is reached only from the speak
     * button after isLangDataMissing has been checked.
     */
    private fun setupResponse(strOutput: String) {
        if (t1 == null) {
            val packgaeManager = this.packageManager
            if (this.isPackageInstalled(packgaeManager, googleTextToSpeechEnginePackageName)) {
                // Binds to the named speech package. An init status of ERROR finishes the
                // activity.
                t1 = TextToSpeech(this, { status ->
                    if (status == TextToSpeech.ERROR) {
                        finish()
                    } else {
                        // Init probes speakCode only to set isLangDataMissing. The spoken locale
                        // comes from speakCode on each speak call.
                        val lang: Locale = Locale.forLanguageTag(speakCode)
                        val result: Int = t1!!.setLanguage(lang)
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            isLangDataMissing = true
                        } else {
                            isLangDataMissing = false
                            t1!!.setSpeechRate(0.5f)
                        }
                    }
                }, googleTextToSpeechEnginePackageName)
            } else {
                // Reached only when t1 is null and the speech package is not installed.
                showMissingGoogleEngine(this, googleTextToSpeechEnginePackageName)
            }
        } else {
            // Sets the language before every utterance, so a language picked after init is still
            // used. QUEUE_FLUSH cuts off any speech in progress.
            t1!!.language = Locale.forLanguageTag(speakCode)
            t1!!.speak(strOutput, TextToSpeech.QUEUE_FLUSH, null, null)
            adShown = false
            localAdCounter++
            if (localAdCounter != 0) {
                if ((localAdCounter % 5) == 0) {
                    app.showIntersitial(this@EngineActivity)
                    adShown = true
                }
            }
            // Speaking counts toward the same persisted engine count as dictation.
            SharedPrefManager.incrementCounter(this, Constants.EngineCount)
        }


    }

    /**
     * While the stored engine count is below DialogCounter, back raises it to DialogCounter and
     * stays on this screen. The next back press therefore stops and shuts down t1 and leaves. Any
     * exception on the way out is swallowed.
     */
    override fun onBackPressed() {
        if (SharedPrefManager.getIntPrefVal(
                this@EngineActivity, Constants.EngineCount
            ) < Constants.DialogCounter
        ) {
            SharedPrefManager.setIntPreferencesValue(
                this@EngineActivity, Constants.EngineCount, Constants.DialogCounter
            )
        } else {
            try {
                if (t1 != null) {
                    t1!!.stop()
                    t1!!.shutdown()
                }
                super.onBackPressed()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Releases t1 before the base class is destroyed. An exception from either step is swallowed.
     */
    override fun onDestroy() {
        try {

            if (t1 != null) {
                t1!!.stop()
                t1!!.shutdown()
            }
            super.onDestroy()
        } catch (e: Exception) {

        }
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which turns
     * into false.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * activeNetworkInfo is null when there is no default network, so that case reports false, as
     * does a network that is not connected.
     */
    private fun internetIsConnected(): Boolean {
        var result = false
        var cm: ConnectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo: NetworkInfo? = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo!!.isConnected)
            result = true
        else
            result = false
        return result
    }

    /**
     * Opens the store page through a market URI only when a network is connected; offline it does
     * nothing. When no activity can handle the URI, the exception is swallowed.
     */
    private fun installSpecificTTSEngine(packageName: String) {
        val connected = internetIsConnected()
        if (connected) {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            i.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * On return from the recognizer, store or settings, brings back the big mic if dictation mode
     * has no text. It then rebuilds t1 so the init probe uses the current speakCode. When the
     * package is missing, t1 is left as it was, possibly null.
     */
    override fun onResume() {
        super.onResume()
        if (binding.viewStt.isVisible && binding.edtStt.text.isEmpty()) {
            binding.txtMic.visibility = View.VISIBLE
            binding.scroller.visibility = View.GONE
        }
        val packgaeManager = this.packageManager
        if (this.isPackageInstalled(packgaeManager, googleTextToSpeechEnginePackageName)) {
            // The previous engine is shut down before it is replaced, so only the latest instance
            // stays bound.
            t1?.shutdown()
            t1 = TextToSpeech(this, { status ->
                if (status == TextToSpeech.ERROR) {
                    finish()
                } else {
                    val lang: Locale = Locale.forLanguageTag(speakCode)
                    val result: Int = t1!!.setLanguage(lang)
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        isLangDataMissing = true
                    } else {
                        isLangDataMissing = false
                        t1!!.setSpeechRate(0.5f)
                    }
                }
            }, googleTextToSpeechEnginePackageName)
        }

    }

    /**
     * Handles the picker launched with code 1000: the chosen model comes from the "user" extra.
     * The assertions throw if the intent or its extras are missing. The model is applied and also
     * saved for the next launch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            val baseLanguageDate = data!!.extras!!.getSerializable("user") as LangauagesModel
            setSourceLanguage(baseLanguageDate)
            SharedPrefManager.setTranslatioFromTextLan(
                this@EngineActivity,
                baseLanguageDate
            )
        }
    }

    /**
     * Changes the code used by later recognition and speak calls. Updating t1's language happens
     * only through the re-apply in each speak call and the probe on the next resume.
     */
    private fun setSourceLanguage(languageDate: LangauagesModel) {
        speakCode = languageDate.langaugeCode
        binding.txtSourceLang.text = languageDate.languageName
    }

    /**
     * Records the translator dialog flag, then offers to open TranslatorActivity with SHOW_AD set
     * and finish this screen. The exit icon is revealed on the animation's first repeat when the
     * layout starts it hidden. Closing with that icon sets stopDialogs.
     */
    private fun showTranslatePopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.TranslatorDialog, true)
        val tempDialog = Dialog(context)
        tempDialog.setContentView(R.layout.translator_navigation_dialog)
        val txtEngine = tempDialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = tempDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = tempDialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val lottie = tempDialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if (imgExitDialog.isGone) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })

        btnOk.setOnClickListener {

            startActivity(
                Intent(
                    this,
                    TranslatorActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
        }
        tempDialog.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            tempDialog.show()
        }
        val window = tempDialog.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }

    /**
     * Same flow as the translator dialog, but for ChatActivity: the flag is set in preferences, OK
     * moves to the chat screen with SHOW_AD and finishes, and the exit icon appears after the
     * first animation loop.
     */
    private fun showChatPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.ChatDialog, true)
        val tempDialog = Dialog(context)
        tempDialog.setContentView(R.layout.chat_navigation_dialog)
        val btnOk = tempDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = tempDialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val lottie = tempDialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if (imgExitDialog.isGone) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })

        btnOk.setOnClickListener {

            startActivity(
                Intent(
                    this,
                    ChatActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
        }
        tempDialog.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            tempDialog.show()
        }
        val window = tempDialog.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }

    /**
     * Besides the OK path to PhraseBookActivity, the navigator text opens MoreActivity with
     * SHOW_CASE set to the phrase-book key. Both paths finish this screen.
     */
    private fun showPhraseBookPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.PhraseBookDialog, true)
        val tempDialog = Dialog(context)
        tempDialog.setContentView(R.layout.phrasebook_dialog)
        val btnOk = tempDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = tempDialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val txtNavigator = tempDialog.findViewById<TextView>(R.id.txt_navigator)
        val lottie = tempDialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        txtNavigator.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MoreActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_CASE, Constants.PhraseBookActivity)
            )
            finish()
        }
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if (imgExitDialog.isGone) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })

        btnOk.setOnClickListener {

            startActivity(
                Intent(
                    this,
                    PhraseBookActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
        }
        tempDialog.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            tempDialog.show()
        }
        val window = tempDialog.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }

    /**
     * Same flow for CameraActivity: records the camera dialog flag, OK opens the camera screen
     * with SHOW_AD and finishes, and the exit icon sets stopDialogs.
     */
    private fun showCameraPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.CameraDialog, true)
        val tempDialog = Dialog(context)
        tempDialog.setContentView(R.layout.camera_dialog)
        val txtEngine = tempDialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = tempDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = tempDialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val lottie = tempDialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if (imgExitDialog.isGone) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })
        btnOk.setOnClickListener {

            startActivity(
                Intent(
                    this,
                    CameraActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
        }
        tempDialog.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            tempDialog.show()
        }
        val window = tempDialog.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }

    /**
     * Loads the handwriting animation through Glide into an ImageView and has no repeat listener.
     * Whether the exit icon shows depends only on the layout. OK opens HandWritingActivity with
     * SHOW_AD and finishes.
     */
    private fun showHandwritingPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.HandWritingDialog, true)
        val tempDialog = Dialog(context)
        tempDialog.setContentView(R.layout.hand_writing_dialog)
        val txtEngine = tempDialog.findViewById<TextView>(R.id.txt_engine)
        val btnOk = tempDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog = tempDialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val gif = tempDialog.findViewById<ImageView>(R.id.img_overlay)
        val imageToLoad = R.drawable.hand_writing_anim
        Glide.with(context).load(imageToLoad).into(gif)
        btnOk.setOnClickListener {

            startActivity(
                Intent(
                    this,
                    HandWritingActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, true)
            )
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
        }
        tempDialog.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            tempDialog.show()
        }
        val window = tempDialog.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }

    /**
     * Shows the usage demo from the nav-bar button. Unlike the navigation dialogs, it writes no
     * preference and leaves stopDialogs unchanged.
     */
    private fun showDemo(context: Context) {
        val tempDialog = Dialog(context)
        tempDialog.setContentView(R.layout.engine_demo)
        val imgExitDialog = tempDialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val lottie = tempDialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            // Reveals the exit icon after the first animation loop, so the demo plays through once
            // before it can be closed.
            override fun onAnimationRepeat(animation: Animator) {
                if (imgExitDialog.isGone) {
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })
        imgExitDialog.setOnClickListener {
            if (!this.isFinishing) {
                tempDialog.dismiss()
            }
        }
        tempDialog.setCanceledOnTouchOutside(false)
        if (!this.isFinishing) {
            tempDialog.show()
        }
        val window = tempDialog.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }

}
