/*
 * Runs the home screen of a dictation app: it takes speech through the system recognizer into an
 * editable text box, then lets the user clear, copy, share, speak aloud or translate that text.
 * The speech language comes from a saved LangauagesModel or falls back to en-GB, and the same
 * speakCode tag drives both the recognizer and the TextToSpeech engine. Before each trip to an
 * outside screen the code sets the app-wide interstitial flag, because onRestart and onResume
 * clear the text box when that flag is off. The resume logic also uses two click counters and a
 * last-seen value for each, so each counter value triggers its clear only once. Banner ads, a
 * notification-permission dialog and an update dialog are set up once, in onCreate.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHomeBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.NotificationService
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.FacebookAds
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty
import java.util.Locale

/**
 * The data-bound MyClickHandler, the recognizer launcher and the resume-time counter checks all
 * read and write the fields declared below, so changing one flag changes when the typed text gets
 * cleared.
 */
class HomeActivity : AppCompatActivity() {

    private var hasPurchaseDialogShow: Boolean = false
    /**
     * Counts taps on the More entry. onResume tests it against 1 and multiples of 3; latestValue
     * stops the same count from being handled twice.
     */
    private var counter: Int = 0
    private lateinit var app: SpeakToTextApp
    /**
     * Set by the navigation handlers. When it is true, the last branch of onResume's when leaves
     * the text in place.
     */
    private var adShown: Boolean = false
    private lateinit var binding: ActivityHomeBinding
    /**
     * Speech engine for reading the text aloud. onResume rebuilds it, onDestroy shuts it down, and
     * setupResponse speaks through it.
     */
    private var t1: TextToSpeech? = null
    /**
     * Set from the result of setLanguage in each engine init callback. While true, the speak
     * button opens the missing-engine dialog and does not speak.
     */
    private var isLangDataMissing: Boolean = false
    // constants
    private val mGSSpeechToTextEnginePackage = "com.google.android.googlequicksearchbox"
    /**
     * Passed as the engine name to every TextToSpeech built here, and checked with
     * isPackageInstalled before building. The speech-to-text package above is used only to pick
     * the dialog text in showMissingGoogleEngine.
     */
    private val mGSTextToSpeechEnginePackage = "com.google.android.tts"
    /**
     * Request code for the RECORD_AUDIO permission prompt. onRequestPermissionsResult reads only
     * grantResults and does not compare this code.
     */
    private final val myRecordingPermission: Int = 1000


    /**
     * BCP-47 tag that is sent as RecognizerIntent.EXTRA_LANGUAGE and also passed to
     * Locale.forLanguageTag for speech. onCreate replaces it when a saved language exists or en-GB
     * is found in the list.
     */
    private var speakCode: String = "ar-SA"
    /**
     * Last value of counter that onResume's rating branch acted on. It starts at -1 so that the
     * first check can never match.
     */
    private var latestValue = -1
    /**
     * Same role as latestValue, but for the app-level ad counter in the first check of onResume.
     */
    private var lastValue=-1
    /**
     * Must be registered at construction time, because AndroidX rejects registerForActivityResult
     * once the activity has reached STARTED. Every result turns the text box back on, because the
     * mic handler disabled it before launch.
     */
    private val recordLauncher =

        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            binding.edtStt.isEnabled = true
            // A cancelled or failed recognition leaves the box empty; the mic handler cleared it
            // before launching.
            if (result.resultCode == RESULT_OK) {


                try {


                    if (result.data != null) {


                        val data = result.data

                        // This val shadows the lambda's result parameter. It is the recognizer's
                        // list of candidate phrases, and only index 0 is used below. If the extra
                        // is missing, the !! throws and the catch shows that message as an error
                        // toast.
                        val result =
                            data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!


                        binding.edtStt.setText(result.get(0).toString())
                        // Setting a cursor position at Edit text end.
                        binding.edtStt.setSelection(binding.edtStt.text.toString().length)
                        binding.edtStt.requestFocus()
                        // Keeps the flag set after dictation so that the onRestart and onResume
                        // checks do not wipe the text that was just recognised.
                        app.setIsCurrentlyDisplayingInterstitial(true)






                    }
                } catch (e: Exception) {
                    Toasty.error(this, e.message.toString(), Toast.LENGTH_LONG).show()
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Casting here assumes the manifest's Application class is SpeakToTextApp. The ad counters
        // and interstitial flag used throughout live on this object.
        app = applicationContext as SpeakToTextApp



        /**Attaching View*/
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        // Connects the layout's click bindings to the inner handler class, which reads and writes
        // this activity's counters.
        binding.setHandlers(MyClickHandler(this));




        // Setting up initial voice
        val languageData =
            SharedPrefManager.getSavedObjectFromPreference(
                this,
                Constants.MyPrefs,
                Constants.TRANSLATE_FROM_TEXT,
                LangauagesModel::class.java
            )


        // The saved object is stored under TRANSLATE_FROM_TEXT. The language picker's result is
        // saved under the same key in onActivityResult.
        if (languageData != null) {

            speakCode = languageData.langaugeCode!!

            binding.txtSourceLang.text = languageData.languageName
        } else {
            // With nothing saved, the en-GB entry is picked from the spinner list and saved, so
            // the next launch takes the first branch. If no en-GB entry exists, speakCode stays
            // "ar-SA" and the label keeps its layout text.
            Constants.readyCountryNameFlagForSpinnerData(this)
                .firstOrNull { it.langaugeCode.contentEquals("en-GB", ignoreCase = true) }
                ?.also { languageData ->
                    SharedPrefManager.setTranslatioFromTextLan(this, languageData)
                    speakCode = languageData.langaugeCode!!
                    binding.txtSourceLang.text = languageData.languageName
                }


        }







        // The picker answers through onActivityResult with request code 1000. The "check" extra of
        // 0 is read by the picker.
        binding.txtSourceLang.setOnClickListener() {

            val intent = Intent(this@HomeActivity, LanguageSelectorActivity::class.java)
                .putExtra("check", 0)

            startActivityForResult(intent, 1000)


        }


        //Start Mic
        binding.txtMic.setOnClickListener {
            // Hides the mic and shows the text area before recognition starts. The box is disabled
            // and emptied so that the recognizer's result replaces any old text. recordLauncher
            // turns the box back on.
            it.visibility = View.GONE
            binding.scroller.visibility = View.VISIBLE


            binding.edtStt.isEnabled = false
            binding.edtStt.text.clear()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Returns true only if audio permission was already granted. On a first grant the
                // user has to tap the mic again, because this path does not start recognition. The
                // else branch undoes the view changes made above.
                if (askForRecordingPermission()) {
                    startVoiceInput()
                } else {
                    it.visibility = View.VISIBLE
                    binding.scroller.visibility = View.GONE
                    binding.edtStt.isEnabled = true
                }

            } else {
                startVoiceInput()
            }
        }


        //Clear Text from edit text
        binding.imgClear.setOnClickListener {

            // With an empty box the handler toasts and returns, so the mic-versus-text layout is
            // left as it is. Clearing the text also hides the option bar through the TextWatcher
            // below.
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))

            if (binding.edtStt.text.toString().isEmpty()) {
                Toasty.info(
                    this,
                    getString(R.string.no_text_to_clear),
                    Toast.LENGTH_SHORT,
                    true
                ).show()
                return@setOnClickListener
            }
            binding.edtStt.text.clear()
            binding.scroller.visibility = View.GONE
            binding.txtMic.visibility = View.VISIBLE
        }


        // Copies the current text to the system clipboard as plain text with the clip label
        // "label".
        binding.imgCopy.setOnClickListener {

            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))

            if (binding.edtStt.text.toString().isEmpty()) {
                Toasty.info(
                    this,
                    getString(R.string.no_text_to_copy),
                    Toast.LENGTH_SHORT,
                    true
                ).show()
                return@setOnClickListener
            }
            val text = binding.edtStt.text
            val clipboard: ClipboardManager =
                (getSystemService(CLIPBOARD_SERVICE)) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
            Toasty.success(
                this,
                getString(R.string.text_copies_success),
                Toast.LENGTH_SHORT,
                true
            ).show()
        }


        //Speak Text
        binding.imgSpeak.setOnClickListener {

            // isLangDataMissing comes from the last engine init. When true, the user is sent to
            // install the speech engine instead of being told the box is empty.
            if (isLangDataMissing) {

                showMissingGoogleEngine(this, mGSTextToSpeechEnginePackage)

            } else {

                it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))

                if (binding.edtStt.text.toString().isEmpty()) {
                    Toasty.info(
                        this,
                        getString(R.string.no_text_to_speak),
                        Toast.LENGTH_SHORT,
                        true
                    ).show()
                    return@setOnClickListener
                }

                // setupResponse speaks only when the engine already exists. On the first call with
                // no engine it only builds one.
                setupResponse(binding.edtStt.text.toString())
            }
        }


        //Share Text
        binding.imgShare.setOnClickListener {

            // Sends the text through the system share sheet as text/plain; an empty box only shows
            // a toast.
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))

            val text = binding.edtStt.text.toString()


            if (text.isEmpty()) {
                Toasty.info(
                    this,
                    getString(R.string.no_text_to_share),
                    Toast.LENGTH_SHORT,
                    true
                ).show()
                return@setOnClickListener
            }

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(sendIntent, "Share via"))

        }


        //Focus edit text on scroller click

        binding.scroller.setOnClickListener {
            // The box is disabled while recognition runs, so a tap on the scroller does nothing
            // until recordLauncher turns it back on.
            if (binding.edtStt.isEnabled) {
                binding.edtStt.requestFocus()
            }
        }


        //To Listen Edit text is empty or not
        binding.edtStt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This is the single place that shows or hides the option bar and the translate
            // animation. Every path that sets or clears the text goes through it.
            override fun afterTextChanged(edt: Editable) {
                if (edt.isNotEmpty()) {
                    binding.homeSttOptions.visibility = View.VISIBLE
                    binding.frameAnim.visibility = View.VISIBLE
                } else {
                    binding.homeSttOptions.visibility = View.GONE
                    binding.frameAnim.visibility = View.GONE

                }
            }
        })


        //Start Translator activity from animation button
        binding.frameAnim.setOnClickListener {

            // Sets adShown after showing the interstitial, so the last branch of onResume keeps
            // the text when the user comes back.
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            startActivity(Intent(this, TranslatorActivity::class.java)
                .putExtra(Constants.EXTRA_TEXT, binding.edtStt.text.toString())
                .addFlags(FLAG_ACTIVITY_NEW_TASK)
            )
            app.showIntersitial(this)
            adShown = true


        }


        // Opens LanguagesActivity.
        binding.txtDownloadLang.setOnClickListener {

            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            startActivity(
                Intent(this, LanguagesActivity::class.java).addFlags(
                    FLAG_ACTIVITY_NEW_TASK
                )
            )


        }


// Starting from an action passed in the launch intent

        if (intent.extras != null) {

            // Lets a launch intent jump straight to another screen. The "action" extra is
            // compared, ignoring case, with localized string resources, so the sender has to pass
            // the same localized text. Any other value just stays on home.
            val bundle = intent.extras

            val action = bundle!!.getString("action")


            action?.apply {


                if (action.equals(getString(R.string.txt_camera), ignoreCase = true)) {

                    startActivity(Intent(this@HomeActivity, CameraActivity::class.java).addFlags(
                        FLAG_ACTIVITY_NEW_TASK
                    ))


                } else if (action.equals(getString(R.string.txt_stt), ignoreCase = true)) {

                    startActivity(Intent(this@HomeActivity, EngineActivity::class.java).addFlags(
                        FLAG_ACTIVITY_NEW_TASK
                    ))


                } else if (action.equals(getString(R.string.txt_chat), ignoreCase = true)) {

                    startActivity(Intent(this@HomeActivity, ChatActivity::class.java).addFlags(
                        FLAG_ACTIVITY_NEW_TASK
                    ))


                } else if (action.equals(getString(R.string.txt_translator), ignoreCase = true)) {
                    startActivity(Intent(this@HomeActivity, TranslatorActivity::class.java).addFlags(
                        FLAG_ACTIVITY_NEW_TASK
                    ))

                }
            }
        }




        // The network check runs on a worker thread. All view work, adding the AdView or hiding
        // the frame, is posted back with runOnUiThread, because views may only be touched on the
        // main thread.
        try {
            Thread {
                if (Constants.isNetworkConnectionAvailable(this) && Constants.isAdsShowing) {

                    runOnUiThread {
                        val adView = AdView(this)
                        adView.adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
                        binding.adView.adFrame.addView(adView)

                        Constants.loadBanner(adView, this, windowManager, binding.adView.adFrame)


                    }

                } else {
                    runOnUiThread { binding.adView.adFrame.visibility = View.GONE }
                }
            }.start()
        } catch (e: Exception) {
        }


        // Offer an update when the app reports a version code newer than 28
        if ((applicationContext as SpeakToTextApp).getVc() > 28) {
            showUpdateDialog(this)

        }


        // Opens settings and logs a SELECT_ITEM analytics event with item id 1 and content type
        // "home".
        binding.navBar.imgMenu.setOnClickListener {
            val intent =
                Intent(this@HomeActivity, SettingsActivity::class.java).addFlags(FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, 1)
                param(FirebaseAnalytics.Param.ITEM_NAME, getString(R.string.home_btn_click))
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "home")
            }

        }

        // The prompt is shown only when notifications are currently off for this app. onResume
        // records the enabled state again once the user returns from settings.
        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(this@HomeActivity)

        if (
            !notificationManagerCompat.areNotificationsEnabled()) {
            setNotificationDialog()
        }
    }


    /**
     * Builds and shows the prompt that asks the user to allow notifications. Yes leads to the
     * system permission request on Android 13+ or to app settings; No only records the service as
     * disabled.
     */
    private fun setNotificationDialog() {


        // Registered from onCreate, before STARTED, which registerForActivityResult requires.
        // Calling this method any later would throw. On a grant, the notification service is
        // started in the foreground and the choice is saved.
        val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                if (isGranted) {
                    val serviceIntent = Intent(this, NotificationService::class.java)
                    serviceIntent.putExtra("inputExtra", "Speak To Text")
                    ContextCompat.startForegroundService(
                        applicationContext,
                        serviceIntent
                    )


                    SharedPrefManager.setEnableService(this, true)
                } else {

                    // No rationale after a denial means the request is blocked for good, so
                    // settings is the only place left to turn notifications on.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                        openAppNotificationSettings(this)
                    SharedPrefManager.setEnableService(this, false)
                }
            }

        val builder = AlertDialog.Builder(this@HomeActivity)
        val inflater = layoutInflater
        val dialogLayout =
            inflater.inflate(R.layout.notification_dialog_layout, null)

        builder.setView(dialogLayout)
        val alertDialog = builder.create()

        dialogLayout.findViewById<View>(R.id.yesButton)
            .setOnClickListener {

                alertDialog.dismiss()

                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that,
                // notifications can only be turned on in the app's settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(this@HomeActivity)

                    if (
                        !notificationManagerCompat.areNotificationsEnabled()) {


                        // When no rationale is due, the system dialog is launched. When a
                        // rationale is due, the user is sent to settings instead.
                        if (
                            !shouldShowRequestPermissionRationale(
                                Manifest.permission.POST_NOTIFICATIONS
                            )) {

                            requestPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        }else{

                            openAppNotificationSettings(this)

                        }
                    }

                }
                else {


                    val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(this@HomeActivity)

                    if (
                        !notificationManagerCompat.areNotificationsEnabled()) {
                       openAppNotificationSettings(this)
                    }
                }
            }



        dialogLayout.findViewById<View>(R.id.noButton)
            .setOnClickListener {

                // Declining records the service as disabled but does not change the system
                // notification state.
                SharedPrefManager.setEnableService(this, false)

                alertDialog.dismiss()
            }
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        alertDialog.show()


    }



    /**
     * Opens the app's notification settings page. Before Android O the page reads the
     * "app_package" and "app_uid" extras; from O onward it reads the package under the
     * android.provider.extra.APP_PACKAGE key.
     */
    private fun openAppNotificationSettings(context: Context) {
        val intent = Intent()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {

            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }


        context.startActivity(intent)
    }





    /**
     * Speaks strOutput only when an engine already exists. Otherwise it only builds one if the
     * package is installed, or shows the install dialog if it is not.
     */
    private fun setupResponse(strOutput: String) {




        if (t1 == null) {
            val pm: PackageManager = packageManager

            if (isPackageInstalled(pm, mGSTextToSpeechEnginePackage)) {

                // Init is asynchronous. The callback sets language and rate, and an ERROR status
                // closes the whole screen through finish().
                t1 = TextToSpeech(this, TextToSpeech.OnInitListener { status ->

                    if (status == TextToSpeech.ERROR) {
                        finish()
                    } else {
                        val r = t1!!.setLanguage(Locale.forLanguageTag(speakCode))
                        // These two results mean the locale cannot be spoken. The flag they set
                        // makes the next speak tap open the install dialog instead.
                        if (r == TextToSpeech.LANG_NOT_SUPPORTED || r == TextToSpeech.LANG_MISSING_DATA) {
                            isLangDataMissing = true
                        } else {
                            isLangDataMissing = false
                            // 0.5f is half the normal speech rate.
                            t1!!.setSpeechRate(0.5f)
                        }
                    }

                }, mGSTextToSpeechEnginePackage)

            } else {
                showMissingGoogleEngine(this, mGSTextToSpeechEnginePackage)
            }


        } else {
            // The language is set again before each utterance, so a language picked since the
            // engine was built takes effect. QUEUE_FLUSH drops anything still queued.
            t1!!.setLanguage(Locale.forLanguageTag(speakCode))
            t1!!.speak(strOutput, TextToSpeech.QUEUE_FLUSH, null, null)
        }


    }


    /**
     * Offers an update by opening the store page for this package. The interstitial flag is set so
     * that coming back does not clear the text. The dialog can only be closed with the exit image.
     */
    private fun showUpdateDialog(context: Context) {

        val dialog = Dialog(context)
        dialog.setContentView(R.layout.update_dialog)
        val button = dialog.findViewById(R.id.btn_ok) as Button
        val exit_img = dialog.findViewById(R.id.img_exit_dialog) as ImageView


        button.setOnClickListener({


            val app = context.getApplicationContext() as SpeakToTextApp

            val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
            try {
                // With no app to handle market: links, the exception is swallowed and the dialog
                // stays open.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                app.setIsCurrentlyDisplayingInterstitial(true)

            } catch (e: ActivityNotFoundException) {
            }





        })
        exit_img.setOnClickListener({
            dialog.dismiss()
        })



        dialog.setCanceledOnTouchOutside(false)
        dialog.show()





        val window: Window? = dialog.getWindow()
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)


    }

    /**
     * Confirms leaving the app. OK calls finishAffinity(), which finishes this activity and those
     * below it in the task with the same affinity, and a tap outside dismisses. Showing is skipped
     * while the activity is finishing.
     */
    private fun showDialog(context: Context) {


        val dialog = Dialog(context)
        dialog.setContentView(R.layout.exit_dialog)
        val button = dialog.findViewById(R.id.btn_ok) as Button
        val exit_img = dialog.findViewById(R.id.img_exit_dialog) as ImageView
        val ad_frame = dialog.findViewById(R.id.ad_view) as FrameLayout


        button.setOnClickListener({
            finishAffinity()
        })
        dialog.setCanceledOnTouchOutside(true)
        if (!isFinishing) dialog.show()
        exit_img.setOnClickListener { dialog.dismiss() }


        val window: Window? = dialog.getWindow()
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)


    }

    /**
     * Back never goes straight back; it always asks first through the exit dialog.
     */
    override fun onBackPressed() {


        showDialog(this)

    }


    /**
     * Runs on every return to this screen. It syncs the notification setting, rebuilds the speech
     * engine, hides the banner for purchasers, and clears the text after some ad or rating events.
     */
    override fun onResume() {
        super.onResume()

        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(this@HomeActivity)

        if (
            notificationManagerCompat.areNotificationsEnabled()) {
            // Only a true value is written here; a false value is written only by the notification
            // dialog paths.
            SharedPrefManager.setEnableService(this@HomeActivity, true)
        }


        // Restores the mic layout after a recognition run or any other path that left the area
        // empty.
        if (binding.edtStt.text.isEmpty()) {
            binding.txtMic.visibility = View.VISIBLE
            binding.scroller.visibility = View.GONE
        }


        // Recreated on every resume after the previous engine is shut down, and its init callback
        // refreshes isLangDataMissing.
        if (isPackageInstalled(packageManager, mGSTextToSpeechEnginePackage)) {
            t1?.shutdown()
            // Rebuilt with the current speakCode so that a language picked in another screen is
            // applied. Like the engine in setupResponse, an init ERROR finishes the activity.
            t1 = TextToSpeech(this, TextToSpeech.OnInitListener { status ->

                if (status == TextToSpeech.ERROR) {
                    finish()
                } else {
                    val r = t1!!.setLanguage(Locale.forLanguageTag(speakCode))
                    if (r == TextToSpeech.LANG_NOT_SUPPORTED || r == TextToSpeech.LANG_MISSING_DATA) {
                        isLangDataMissing = true
                    } else {
                        isLangDataMissing = false
                        t1!!.setSpeechRate(0.5f)
                    }

                }

            }, mGSTextToSpeechEnginePackage)

        }






        try {


            // The IAP flag hides the banner frame. A failure to read it is ignored and leaves the
            // banner as it was.
            val purchased = SharedPrefManager.getBooleanPrefVal(this, Constants.IAP);
            if (purchased) {
                binding.adView.adFrame.visibility = View.GONE
            }
        } catch (e: Exception) {

        }



        // Ad-counter check: for example, when the counter reaches 3 and lastValue is -1, the text
        // is cleared and lastValue becomes 3. On the next resume at 3 nothing happens here, and
        // control falls to the when. The value 1 counts only while the first-time ad pref is still
        // set.
        if(lastValue != app.getAdCounter()
        &&((SharedPrefManager.getFirstTimeAd(this) && app.getAdCounter() == 1)
                    ||(app.getAdCounter() != 0 && app.getAdCounter() % 3 == 0))){
            SharedPrefManager.setFirstTimeAd(this, false)
            lastValue = app.getAdCounter()
             if (binding.edtStt.text.isNotEmpty())
             binding.imgClear.performClick()

        }
       else
        when {

            // The when runs only the first branch that matches. A matched rating branch for a user
            // who has rated therefore does nothing and skips the later branches.
            latestValue == counter -> {

            }

            (SharedPrefManager.getFirstTime(this) && counter == 1) || (counter != 0 && counter % 3 == 0) -> {

                // Example: after three More taps, counter is 3 and has not been rated. The
                // first-time pref is cleared, latestValue becomes 3 and the text is cleared.
                // Returning again at 3 hits the branch above.
                val rated = SharedPrefManager.getBooleanPrefVal(this, "has_rated")
                if (!rated) {

                    SharedPrefManager.setFirstTime(this, false)
                    app.setIsCurrentlyDisplayingInterstitial(true)
                    adShown = true
                    latestValue = this.counter

                    if (binding.edtStt.text.isNotEmpty())
                        binding.imgClear.performClick()

                }
            }

            // The text is kept while the interstitial flag is set, which covers voice input,
            // permission prompts and store trips.
            app.isCurrentlyDisplayingInterstitial -> {

            }

            // The text is cleared only when nothing above matched and no handler marked adShown.
            binding.edtStt.text.isNotEmpty() -> {

                if (!adShown) {
                    binding.imgClear.performClick()

                }
            }


        }


    }

    /**
     * Releases the engine rebuilt in onResume. Without this call its service connection outlives
     * the activity.
     */
    override fun onDestroy() {
        t1?.shutdown()
        super.onDestroy()
    }

    /**
     * Runs before onResume when the user comes back from a stopped state. It clears the text
     * unless a flagged trip, such as the recognizer or the store, is in progress.
     */
    override fun onRestart() {
        super.onRestart()

        if (!app.isCurrentlyDisplayingInterstitial
            && binding.edtStt.text.isNotEmpty())

            binding.imgClear.performClick()


    }




    /**
     * Shows an install prompt for the given engine package. The text switches between
     * speech-to-text and text-to-speech wording, depending on whether the package equals the
     * recognizer package.
     */
    private fun showMissingGoogleEngine(context: Context, mPackageName: String) {

        val dialog = Dialog(context)
        dialog.setContentView(R.layout.missing_engine_dialog)
        val txt_engine = dialog.findViewById(R.id.txt_engine) as TextView
        val button = dialog.findViewById(R.id.btn_ok) as Button
        val exit_img = dialog.findViewById(R.id.img_exit_dialog) as ImageView

        if (mPackageName.contentEquals(mGSSpeechToTextEnginePackage, ignoreCase = true)) {
            txt_engine.text = getString(R.string.txt_missing_s2t_google_engine)
        } else {
            txt_engine.text = getString(R.string.txt_missing_t2s_google_engine)
        }


        button.setOnClickListener({

            // Goes to the store only when a network is available. Otherwise the dialog just
            // closes.
            installSpecificTTSEngine(mPackageName)


            dialog.dismiss()


        })

        exit_img.setOnClickListener({

            dialog.dismiss()

            // For the recognizer case, closing puts back the mic layout that the mic handler hid
            // and turns the box on again, so the screen is not left blank and locked.
            if (mPackageName.contentEquals(mGSSpeechToTextEnginePackage, ignoreCase = true)) {
                binding.txtMic.visibility = View.VISIBLE
                binding.scroller.visibility = View.GONE
                binding.edtStt.isEnabled = true
            }


        })





        dialog.setCanceledOnTouchOutside(false)
        dialog.show()





        val window: Window? = dialog.getWindow()
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.bg_drawable)


    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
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
     * Uses ConnectivityManager.activeNetworkInfo. It returns false when there is no active network
     * or it is not connected.
     */
    private fun internetIsConnected(): Boolean {
        val cm =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return if (netInfo != null && netInfo.isConnected) {
            true
        } else false
    }


    /**
     * Opens the store page for mPackageName in a separate task that is kept out of history.
     * Without a store app the exception is swallowed.
     */
    private fun installSpecificTTSEngine(mPackageName: String) {

        if (internetIsConnected()) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$mPackageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

            try {
                startActivity(intent)
            }catch (exp: ActivityNotFoundException){

            }

        }


    }


    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it starts the permission
     * request and returns false. The interstitial flag is set first, because the system prompt
     * pauses this activity.
     */
    private fun askForRecordingPermission(): Boolean {

        var askForPermission = true

        if (
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            //Have not granted permission
            askForPermission = false

            app.setIsCurrentlyDisplayingInterstitial(true)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                myRecordingPermission
            )


        }

        return askForPermission


    }

    /**
     * On grant, only the interstitial flag is set and the user taps the mic again. On denial or an
     * empty result, the mic layout is restored. Only grantResults[0] is checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {

            app.setIsCurrentlyDisplayingInterstitial(true)


        } else {

            binding.txtMic.visibility = View.VISIBLE
            binding.scroller.visibility = View.GONE
        }

    }

    /**
     * Builds a free-form recognition request in the speakCode language with a localized prompt.
     * Its result arrives in recordLauncher.
     */
    private fun startVoiceInput() {
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speakCode)
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_input_required))


        try {
            // Set before launching so the recognizer's return does not clear the box in onRestart.
            // A missing recognizer shows the install dialog for the speech-to-text package.
            app.setIsCurrentlyDisplayingInterstitial(true);
            recordLauncher.launch(speechRecognizerIntent)
        } catch (a: ActivityNotFoundException) {

                showMissingGoogleEngine(this, mGSSpeechToTextEnginePackage)

        }
    }



    /**
     * The billing processor gets each result first, and super runs only if billing did not handle
     * it. The language-picker check below runs either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        val bp = (applicationContext as SpeakToTextApp).getBillingProcessor() ?: null;
        if (!bp!!.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects a LangauagesModel stored as Serializable under "user". It is applied to
                // the screen and saved under the same key that onCreate reads.
                val languageDate = data!!.extras!!.getSerializable("user") as LangauagesModel
                setSourceLanguage(languageDate);
                SharedPrefManager.setTranslatioFromTextLan(this, languageDate);

            }
        }
    }


    /**
     * Updates the language used by the next recognition and the next setLanguage call, plus the
     * label. The engine is not rebuilt here.
     */
    private fun setSourceLanguage(languageDate: LangauagesModel) {


        speakCode = languageDate.langaugeCode!!



        binding.txtSourceLang.text = languageDate.languageName


    }

    /**
     * Bound to the layout through setHandlers. As an inner class it updates this activity's
     * adShown and counter. Each handler uses context!!, so only the constructor that takes a
     * context leaves it usable.
     */
    inner class MyClickHandler {
        var context: Context? = null

        constructor(context: Context) {
            this.context = context
        }

        constructor()

        fun onCamera(view: View) {
            // Each feature tap bumps the shared custom ad counter before navigating.
            app.incrementCustomAdCounter()

            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_anim))
            context!!.startActivity(
                Intent(
                    context,
                    CameraActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK)
            )
            // Example: a counter moving from 2 to 3 gives 3 % 3 == 0, so an interstitial is shown
            // and adShown stays true for the resume check.
            adShown = app.getCustomAdCounter() % 3 == 0
            if (adShown) app.showIntersitial(this@HomeActivity)
        }

        fun onTranslator(view: View) {
            app.incrementCustomAdCounter()

            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_anim))


            context!!.startActivity(
                Intent(
                    context,
                    TranslatorActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK)
            )

            // The interstitial is shown only on nonzero multiples of 3. adShown follows whether it
            // was shown.
            adShown = false
            if (app.getCustomAdCounter() != 0) {
                if (app.getCustomAdCounter() % 3 == 0) {

                    app.showIntersitial(this@HomeActivity)
                    adShown = true
                }
            }
        }

        fun onChat(view: View) {

            app.incrementCustomAdCounter()
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_anim))
            context!!.startActivity(
                Intent(
                    context,
                    ChatActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK)
            )

            // Same three-tap interstitial rule as onTranslator.
            adShown = false
            if (app.getCustomAdCounter() != 0) {
                if (app.getCustomAdCounter() % 3 == 0) {

                    app.showIntersitial(this@HomeActivity)
                    adShown = true
                }
            }
        }

        fun onEngineCLick(view: View) {
            app.incrementCustomAdCounter()
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_anim))
            context!!.startActivity(
                Intent(
                    context,
                    EngineActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK)
            )

            // Uses the three-tap interstitial rule, but adShown ends false on both paths, so the
            // last branch of onResume can still clear the text.
            adShown = false
            if (app.getCustomAdCounter() != 0) {
                if (app.getCustomAdCounter() % 3 == 0) {

                    app.showIntersitial(this@HomeActivity)
                    adShown = false
                }
            }
        }

        fun onHandWritingClick(view: View) {
            app.incrementCustomAdCounter()
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_anim))
            context!!.startActivity(
                Intent(
                    context,
                    HandWritingActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK)
            )

            // Same rule and same adShown result as onEngineCLick.
            adShown = false
            if (app.getCustomAdCounter() != 0) {
                if (app.getCustomAdCounter() % 3 == 0) {

                    app.showIntersitial(this@HomeActivity)
                    adShown = false
                }
            }
        }

        fun onMoreClick(view: View) {

            app.incrementCustomAdCounter()
            // The only place counter grows, which feeds the rating branch in onResume.
            counter++
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_anim))
            context!!.startActivity(
                Intent(
                    context,
                    MoreActivity::class.java
                ).addFlags(FLAG_ACTIVITY_NEW_TASK)
            )

            adShown = false

            // Every More tap asks FacebookAds for an interstitial, without the three-tap rule used
            // by the other handlers.
            FacebookAds.getDefaultInstance(context).showInterstitialAd()
        }
    }


}
