/*
 * Runs a two-way spoken translation chat, where each side speaks through the system speech
 * recognizer and the recognized text is translated and added to a list. The left and right
 * languages are loaded from shared preferences in onCreate and saved back whenever the user picks
 * or swaps them. A mic tap sets languageFromSelectionInput or languageToSelectionInput, and those
 * flags decide the recognizer language, the direction of the translation request and how the chat
 * entry is built. translateText starts an OkHttpHandler task, and its onPostExecute fills
 * outputTranslatedString and calls setupResponse, which prepends an entry and may show an
 * interstitial ad. The remaining methods build dialogs: a missing speech engine notice, feature
 * promos that open other activities, and a demo.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.mannan.translateapi.TranslateAPI
import com.cytatec.voicetyping.dictationapp.voicerecognition.PhraseBookActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.TranslationAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityChatBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Translation
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

import java.net.URLEncoder
import java.util.ArrayList

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray

class ChatActivity : BaseActivity() {

    override val layoutId: Int get() {
        return R.layout.activity_chat
    }

    private lateinit var binding: ActivityChatBinding
    /**
     * The getter inflates the layout and reassigns binding each time it is read, so binding is
     * initialised only once this property has been read; reading it again replaces the content
     * view and the binding that onCreate wired up.
     */
    override val bindings: ViewDataBinding
        get() {
            binding = DataBindingUtil.setContentView(this, layoutId)
            return binding
        }
    /**
     * This list is handed to TranslationAdapter by reference, so entries are added here and then
     * announced with notifyItemInserted; the newest entry is always inserted at index 0.
     */
    private var translationList = ArrayList<Translation>()
    private lateinit var translationAdapter: TranslationAdapter
    /**
     * These display names are the fallback for the spinner labels when no saved or default model
     * is found in onCreate.
     */
    private var languageFrom = "English"
    private var languageTo = "Arabic"

    /**
     * These flags record which mic was tapped last and are set as a pair. Both are false only for
     * the startup greeting and the offline message, which setupResponse then stores as a test
     * entry.
     */
    private var languageFromSelectionInput = false
    private var languageToSelectionInput = false

    /**
     * Request codes: 4000 tags the RECORD_AUDIO permission request, and 1000 and 2000 tag the
     * language picker for the left (top) and right (bottom) side.
     */
    private val myRecordingPermission = 4000
    private val sourceLanguage = 1000
    private val targetLanguage = 2000
    /**
     * inputTranslatedString holds the spoken or greeting text. outputTranslatedString holds its
     * translation, which is nullable because the background request returns null when the call or
     * the parsing fails.
     */
    private var inputTranslatedString = ""
    private var outputTranslatedString: String? = ""
    private val translateCode = 3000

    /**
     * Locale codes are sent both as the recognizer EXTRA_LANGUAGE and as the sl and tl parameters
     * of the translation URL. onCreate replaces them with the saved or default models.
     */
    private var sourceLanguageCode = "en-Gb"
    private var targetLanguageCode = "ar-SA"
    /**
     * These package names are passed to showMissingGoogleEngine, which compares them to choose the
     * message and uses them to build the store link.
     */
    private val googleTextToSpeechEnginePackageName = "com.google.android.tts"
    private val googleSpeechToTextEnginePackageName = "com.google.android.googlequicksearchbox"
    private var lastValues = booleanArrayOf(false,false,false,false,false)
    private var adShown = false
    private lateinit var app: SpeakToTextApp
    /**
     * This counts responses that were not marked as test entries during this activity's life;
     * setupResponse shows an interstitial on every fourth one.
     */
    private var localAdCounter = 0
    private var stopDialogs = false
    /**
     * onCreate works in this order: preference flags, left and right languages, click listeners,
     * list adapter, first chat entry, optional entry ad, demo hint. The adapter must exist before
     * the first entry, because both the offline path and the greeting path end in setupResponse.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var activity = this
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.ChatDialog, true)
        SharedPrefManager.setBooleanPreferencesValue(activity, Constants.ChatActivity, true)

        // stopDialogs becomes true only when the stored inactive count for this activity is 0 or
        // 1; in the code here the flag is only ever set to true.
        if(SharedPrefManager.getNumberOfInactiveActivities(activity, Constants.ChatActivity)>=0 &&
            SharedPrefManager.getNumberOfInactiveActivities(activity, Constants.ChatActivity)<=1
        ){
            stopDialogs = true
        }
        // This cast throws ClassCastException unless the manifest's application class is
        // SpeakToTextApp.
        app = applicationContext as SpeakToTextApp
        // populating default right and left lang objects
        val leftSavedLangaugeObj = SharedPrefManager.getSavedObjectFromPreference(this,
            Constants.MyPrefs,
            Constants.CONVERSATION_LEFT_SIDE,
            LangauagesModel::class.java
        )
        val rightSavedLangaugeObj = SharedPrefManager.getSavedObjectFromPreference(this,
            Constants.MyPrefs,
            Constants.CONVERSTION_RIGHT_SIDE,
            LangauagesModel::class.java
        )
       
        // left
        when {
            // With nothing saved for the left side, the spinner data is searched
            // case-insensitively for "en-GB", and the match is saved as the left side so later
            // launches and the swap button find it.
            leftSavedLangaugeObj == null -> {
                val defaultLangaugeModelEN_US = Constants.readyCountryNameFlagForSpinnerData(activity)
                    .firstOrNull {
                        it.langaugeCode
                            .contentEquals("en-GB", true)
                    }
                // If no model matches, nothing is saved and the field defaults ("English",
                // "en-Gb") stay in use, so the swap button does nothing until the user picks a
                // language.
                if(defaultLangaugeModelEN_US!=null)
                {
                    SharedPrefManager.setConvertionLeft(activity, defaultLangaugeModelEN_US)
                    languageFrom = defaultLangaugeModelEN_US.languageName
                    binding.topspinner.text = languageFrom
                    sourceLanguageCode = defaultLangaugeModelEN_US.langaugeCode
                }
            }
            else -> {
                languageFrom = leftSavedLangaugeObj.languageName
                binding.topspinner.text = languageFrom
                sourceLanguageCode = leftSavedLangaugeObj.langaugeCode
            }
        }

        // right
        when {
            // The right side works like the left, with "ar-SA" as its default and the bottom
            // spinner as its label.
            rightSavedLangaugeObj == null -> {
                val defaultLangaugeModelAR_SA = Constants.readyCountryNameFlagForSpinnerData(activity)
                    .firstOrNull {
                        it.langaugeCode
                            .contentEquals("ar-SA", true)
                    }
                if(defaultLangaugeModelAR_SA!=null)
                {
                    SharedPrefManager.setConvertionRight(activity, defaultLangaugeModelAR_SA)
                    languageTo = defaultLangaugeModelAR_SA.languageName
                    binding.bottomspinner.text = languageTo
                    targetLanguageCode = defaultLangaugeModelAR_SA.langaugeCode
                }

            }
            else -> {
                languageTo = rightSavedLangaugeObj.languageName
                binding.bottomspinner.text = languageTo
                targetLanguageCode = rightSavedLangaugeObj.langaugeCode
            }
        }


        // The picker gets extra "check" = 0 for the top/left side and 1 for the bottom/right side;
        // onActivityResult matches its reply by the request code.
        binding.topspinner.setOnClickListener {
            binding.topspinner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
            val intent = Intent(this, LanguageSelectorActivity::class.java)
            intent.putExtra("check", 0)
            startActivityForResult(intent, sourceLanguage)
        }

        binding.bottomspinner.setOnClickListener {
            binding.bottomspinner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
            var intent = Intent(this, LanguageSelectorActivity::class.java)
           intent.putExtra("check", 1)
            startActivityForResult(intent, targetLanguage)
        }

        // The direction flags are set before the permission check, so when permission is still
        // missing they stay set even though voice input does not start. Below API 23 the
        // permission is granted at install, so there is no runtime check.
        binding.btnTranslateFromInput.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
            languageFromSelectionInput = true
            languageToSelectionInput = false
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(askForRecordingPermission()){
                    startVoiceInput()
                }
            }
            else{
                startVoiceInput()
            }
        }

        // The right mic mirrors the left one but marks the right side as the speaker, so
        // recognition uses targetLanguageCode and the translation runs right to left.
        binding.btnTranslateToInput.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
            languageFromSelectionInput = false
            languageToSelectionInput = true
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(askForRecordingPermission()){
                    startVoiceInput()
                }
            }
            else{
                startVoiceInput()
            }
        }

        // The adapter receives the activity and the shared list; onDestroy later calls its
        // shutdown().
        binding.dataRecyclerView.layoutManager = LinearLayoutManager(this)
        translationAdapter = TranslationAdapter(activity,translationList)
        binding.dataRecyclerView.adapter = translationAdapter

         // When offline, the error string becomes the entry text with an empty translation, and
         // setupResponse stores it as a test entry because no mic flag is set yet.
         if (!Constants.isNetworkConnectionAvailable(this)) {
            val netConnectionString = getString(R.string.error_net)
            inputTranslatedString = netConnectionString
            outputTranslatedString = ""
            setupResponse()

        } else {
             // For a source other than English, the greeting is first translated into the source
             // language by TranslateAPI, and its listener then sends that text on with
             // translateText; on failure the English greeting is sent from "en-GB". The
             // comparison on the next line is case-sensitive, unlike the lookup above, so the
             // default "en-Gb" does not match "en-GB".
             inputTranslatedString = "Hi there Tap on the mic to start conversation."
             if(!sourceLanguageCode.contentEquals("en-GB")) {
                 val translate = TranslateAPI(
                     "en-GB", sourceLanguageCode,
                     inputTranslatedString
                 )

                 translate.setTranslateListener(object : TranslateAPI.TranslateListener {
                     override fun onSuccess(translatedText: String) {
                         inputTranslatedString = translatedText
                         translateText(inputTranslatedString, sourceLanguageCode, targetLanguageCode)
                     }

                     override fun onFailure(ErrorText: String) {
                         translateText(inputTranslatedString, "en-GB", targetLanguageCode)
                     }
                 })
             }
             outputTranslatedString = ""
             if(sourceLanguageCode.contentEquals("en-GB"))
             translateText(inputTranslatedString, sourceLanguageCode, targetLanguageCode)
        }



        // Swapping reads both saved sides again and exchanges the labels, the saved left/right
        // models and the two codes; if either side was never saved, the tap does nothing. Example:
        // left en-GB and right ar-SA become left ar-SA and right en-GB.
        binding.imgSwitchLang.setOnClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
            val defaultLangaugeModelFrom = SharedPrefManager.getSavedObjectFromPreference(this,
                Constants.MyPrefs,
                Constants.CONVERSATION_LEFT_SIDE,
                LangauagesModel::class.java
            )
            val defaultLangaugeModelTO = SharedPrefManager.getSavedObjectFromPreference(this,
                Constants.MyPrefs,
                Constants.CONVERSTION_RIGHT_SIDE,
                LangauagesModel::class.java
            )
            if(defaultLangaugeModelFrom != null && defaultLangaugeModelTO != null) {
                it.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
                binding.bottomspinner.text = defaultLangaugeModelFrom.languageName
                binding.topspinner.text = defaultLangaugeModelTO.languageName
                languageFrom = defaultLangaugeModelTO.langaugeCode
                languageTo = defaultLangaugeModelFrom.langaugeCode

                binding.topspinner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
                binding.bottomspinner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
                binding.topspinner.text = defaultLangaugeModelTO.languageName
                SharedPrefManager.setConvertionRight(activity, defaultLangaugeModelFrom)
                SharedPrefManager.setConvertionLeft(activity, defaultLangaugeModelTO)
                sourceLanguageCode = defaultLangaugeModelTO.langaugeCode
                targetLanguageCode = defaultLangaugeModelFrom.langaugeCode

            }
        }


        // An incoming SHOW_AD extra set to true triggers the app's interstitial as soon as the
        // screen opens.
        if(intent.extras != null)
        {
            if((intent.extras)!!.getBoolean(Constants.SHOW_AD) ){

                app.showIntersitial(this)

            }
        }

        binding.navBar.imgDemo.visibility = View.VISIBLE
        binding.navBar.imgDemo.setOnClickListener {
            showDemo(this)
        }

        // After 2000 ms the demo icon plays the click animation once as a visual hint; the
        // runnable is posted on the main looper.
        val handler = Handler(mainLooper)
        handler.postDelayed({
            binding.navBar.imgDemo.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_anim))
        }, 2000)
    }

    /**
     * The adapter's shutdown() is called before super.onDestroy(), while the activity is still in
     * a valid state.
     */
    override fun onDestroy() {
        translationAdapter.shutdown()
        super.onDestroy()
    }

    /**
     * Code 1000 updates the left side (top label, sourceLanguageCode) and code 2000 updates the
     * right side. The choice is also saved so the swap button and the next launch see it.
     * Cancelled pickers and null data change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check which request we're responding to

        if (requestCode == sourceLanguage) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                if(data!=null) {
                    // The picker's result must carry a LangauagesModel under "user"; missing
                    // extras or another type make this line throw.
                    val languageDateTo: LangauagesModel = data.extras!!.getSerializable("user") as LangauagesModel
                    setLanguageDateTo(languageDateTo)
                    SharedPrefManager.setConvertionLeft(this, languageDateTo)
                }
            }
        }
        else if (requestCode == targetLanguage) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                if(data!=null) {
                    val languageDateFrom: LangauagesModel = data.extras!!.getSerializable("user") as LangauagesModel
                    setLanguageDateFrom(languageDateFrom)
                    SharedPrefManager.setConvertionRight(this, languageDateFrom)
                }
            }
        }
    }

    /**
     * Despite its name, this method updates the left (source) side; setLanguageDateFrom updates
     * the right (target) side.
     */
    private fun setLanguageDateTo(languageDate: LangauagesModel) {
        binding.topspinner.text = languageDate.languageName
        sourceLanguageCode = languageDate.langaugeCode
    }

    private fun setLanguageDateFrom(languageDate: LangauagesModel) {
        binding.bottomspinner.text = languageDate.languageName
       targetLanguageCode = languageDate.langaugeCode
    }

    //ask for recording audio permission
    private fun askForRecordingPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                myRecordingPermission
            )
            return false
        }
        return true
    }

    //When permission for recording is allowed or disallowed
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A grant only sets the app's interstitial flag and does not start the recognizer, so the
        // user has to tap the mic again. A denial, an empty result or another request code does
        // nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if(requestCode == myRecordingPermission){
            if(grantResults.isNotEmpty()){
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    app.setIsCurrentlyDisplayingInterstitial(true)
                    return
                }
                else{
                    return
                }
            }
        }
    }

    //Turns on voice input
    private fun startVoiceInput(){

        // The app-wide interstitial flag is set before the recognizer activity opens.
        app.setIsCurrentlyDisplayingInterstitial(true)
        val callingIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        callingIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

        // The recognizer language follows the side that was tapped: sourceLanguageCode for the
        // left mic, targetLanguageCode for the right. If neither flag is set, no language extra is
        // added.
        if(languageFromSelectionInput){
            callingIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguageCode)
        }
        else if(languageToSelectionInput){
			callingIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, targetLanguageCode)
        }
        callingIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, resources.getString(R.string.voice_input_required))
        try{
            recordLauncher.launch(callingIntent)
        }
        catch (error: ActivityNotFoundException){
            showMissingGoogleEngine(this@ChatActivity, googleSpeechToTextEnginePackageName)
        }
    }

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * activity is being constructed; the Activity Result API requires this to happen before the
     * activity is started.
     */
    private var recordLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
            result ->

        if (result.resultCode == Activity.RESULT_OK) {

            //if result is ok from other activity
            if (result.data != null) {
                val data = result.data
                val resultsArray =
                    data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first candidate of EXTRA_RESULTS is used. It is passed on with the
                // codes in the same order for both mics, and translateText swaps them for the
                // right side.
                inputTranslatedString = resultsArray!![0].toString()
                translateText(
                    inputTranslatedString,
                    sourceLanguageCode,
                    targetLanguageCode
                )
            }

            //else show user the appropriate error
            else {
                Toasty.error(this, getString(R.string.error_generic), Toasty.LENGTH_SHORT)
                    .show()
            }
        }
    }
    /**
     * Builds the request URL and starts an OkHttpHandler; the result arrives later in
     * onPostExecute, so the returned string is always empty. The text is trimmed, URL-encoded as
     * UTF-8, and "+" (encoded spaces) is changed to %20, so "Hi there" becomes Hi%20there.
     */
    private fun translateText(
        inputText: String,
        sourceLanguageCode: String,
        targetLanguageCode: String
    ): String {
        //translate text from source language to target language
        val url: String
        // Left mic: sl is the source and tl the target. Right mic: the two are swapped, so with
        // en-GB left and ar-SA right, speech from the right is sent with sl=ar-SA and tl=en-GB.
        // With neither flag set, the left-to-right order is used.
        if(languageFromSelectionInput){
            url =
                TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&sl=" +
                        sourceLanguageCode +
                        "&tl=" +
                        targetLanguageCode +
                        "&dt=t&q=" +
                        URLEncoder.encode(inputText.trim(), "UTF-8").replace("+", "%20") +
                        "&ie=UTF-8&oe=UTF-8"
        }
        else if(languageToSelectionInput) {
            url =
                TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&sl=" +
                        targetLanguageCode +
                        "&tl=" +
                        sourceLanguageCode +
                        "&dt=t&q=" +
                        URLEncoder.encode(inputText.trim(), "UTF-8").replace("+", "%20") +
                        "&ie=UTF-8&oe=UTF-8"
        }
        else{
            url =
                TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&sl=" +
                        sourceLanguageCode +
                        "&tl=" +
                        targetLanguageCode +
                        "&dt=t&q=" +
                        URLEncoder.encode(inputText.trim(), "UTF-8").replace("+", "%20") +
                        "&ie=UTF-8&oe=UTF-8"
        }

        //create handler to make an async request for translation with api
        val asyncHandler = //calling texts async handler
            OkHttpHandler(this)
        // Each call creates a new AsyncTask instance, because an AsyncTask can be executed only
        // once.
        asyncHandler.execute(url) //pass url to api handler for response
        return ""
    }

    @SuppressLint("StaticFieldLeak", "SetTextI18n")
    inner class OkHttpHandler(chatActivity: ChatActivity) : AsyncTask<String?, Void?, String?>() {
        /**
         * Each task builds its own OkHttpClient, so no connection pool is shared between requests.
         */
        var client: OkHttpClient = OkHttpClient()
        private var progressDialog: ProgressDialog? = null
        private var _context  = chatActivity

        /**
         * A non-cancelable progress dialog with black title and message text is shown on the UI
         * thread before the request, and onPostExecute dismisses it.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog(_context, R.style.AppCompatAlertDialogStyle)
            progressDialog!!.isIndeterminate = true
            progressDialog!!.setTitle(Html.fromHtml("<font color ='"+"#000000"+"'>Converting your text</font>"))
            progressDialog!!.setMessage(Html.fromHtml("<font color ='"+"#000000"+"'>Please Wait...</font>"))
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }

        /**
         * Runs off the main thread and executes the call synchronously. It returns element
         * [0][0][0] of the JSON array response, or null when the request, a missing body or the
         * parsing throws.
         */
        override fun doInBackground(vararg params: String?): String? {
            val builder = Request.Builder()
            builder.url(params[0]!!)
            val request = builder.build()
            return try {
                val response = client.newCall(request).execute()
                val result = response.body!!.string()
                val jsonArray = JSONArray(result)
                val jsonArray2 = jsonArray.getJSONArray(0)
                // Only the first string of the first inner array is returned; any later segments
                // of the response are not read.
                val jsonArray3 = jsonArray2.getJSONArray(0)
                "" + jsonArray3.getString(0)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Shows the translation in the chat list
        @SuppressLint("SetTextI18n")
        override fun onPostExecute(result: String?) {
            // Runs on the UI thread. The dialog is dismissed only while the activity is not
            // finishing, and a null result is stored as is. Any exception, for example from a
            // destroyed view, is printed and swallowed, so no entry is added.
            try {
                super.onPostExecute(result)
                if(!_context.isFinishing)
                progressDialog!!.dismiss()
                outputTranslatedString = result
                // adShown is cleared for each response; setupResponse sets it again when it shows
                // an interstitial.
                adShown = false
                setupResponse()
            }
            catch (error: Exception){
                error.printStackTrace()
            }

        }
    }

    /**
     * Every response is inserted at the top of the list. The ad counter counts only responses that
     * arrive while the adapter reports no test entry: counts of 4, 8, 12 and so on show an
     * interstitial.
     */
    private fun setupResponse()
    {
        var containsTest = translationAdapter.containsTest()
        if(!containsTest)
        {
            SharedPrefManager.incrementCounter(this, Constants.ChatCount)
            localAdCounter+=1
            if(localAdCounter!=0 && localAdCounter%4 ==0) {

                app.showIntersitial(this)
                adShown = true
            }
        }
        // Left speaker: the entry stores the source then the target code, with true as the side
        // flag. Once a real entry exists, any test entry is removed through the adapter.
        if(languageFromSelectionInput) {
            val translation = Translation(
                "pk", "pk",
                inputTranslatedString, outputTranslatedString,sourceLanguageCode,targetLanguageCode, true,sourceLanguageCode
            )
            translationList.add(0, translation)
            translationAdapter.notifyItemInserted(0)
            binding.dataRecyclerView.smoothScrollToPosition(0)
            if(translationAdapter.containsTest()) {
                translationAdapter.removeTest()
            }
        }
        else if(languageToSelectionInput)
        {
            // Right speaker: the language codes are stored in reverse order and the side flag is
            // false. The last argument is sourceLanguageCode in all three branches.
            val translation = Translation(
                "pk", "pk",
                inputTranslatedString, outputTranslatedString,targetLanguageCode,sourceLanguageCode, false,sourceLanguageCode
            )
            translationList.add(0, translation)
            translationAdapter.notifyItemInserted(0)
            binding.dataRecyclerView.smoothScrollToPosition(0)
            translationAdapter.removeTest()
        }
        else
        {
            // With neither mic flag set (startup greeting or offline message), the entry is marked
            // isTest, so a later real entry can remove it.
            val translation = Translation(
                "pk", "pk",
                inputTranslatedString, outputTranslatedString,sourceLanguageCode,targetLanguageCode, true,sourceLanguageCode
            )
            translation.isTest = true
            translationList.add(0, translation)
            translationAdapter.notifyItemInserted(0)
            binding.dataRecyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Returns true when the package manager knows packageName and false on NameNotFoundException;
     * packageName must be non-null because of the !! assertion.
     */
    private fun isPackageInstalled(pm: PackageManager, packageName: String?): Boolean {
        return try {
            pm.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Shows a dialog for a missing engine. The message is chosen by comparing the package name
     * case-insensitively with the speech-to-text package; any other name gets the text-to-speech
     * message. OK opens the store page for that package and closes the dialog, while the exit icon
     * only closes it.
     */
    private fun showMissingGoogleEngine(context: Context, packageName: String) {
        val enginePopupDialog = Dialog(context)
        enginePopupDialog.setContentView(R.layout.missing_engine_dialog)
        val button = enginePopupDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog: ImageView = enginePopupDialog.findViewById(R.id.img_exit_dialog)
        val txt_engine: TextView = enginePopupDialog.findViewById(R.id.txt_engine)
        if(packageName.contentEquals(googleSpeechToTextEnginePackageName, true)) {
            txt_engine.text = getString(R.string.txt_missing_s2t_google_engine)
        } else {
            txt_engine.text = getString(R.string.txt_missing_t2s_google_engine)
        }
        button.setOnClickListener {
            installSpecificTTSEngine(packageName)
            if (!isFinishing)
                enginePopupDialog.dismiss()
        }
        imgExitDialog.setOnClickListener {
            if (!isFinishing)
                enginePopupDialog.dismiss()
        }
        enginePopupDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing)
            enginePopupDialog.show()
        // The window size, gravity and background are set after show(). The same sequence ends
        // every dialog below.
        var window: Window? = null
        window = enginePopupDialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    private fun installSpecificTTSEngine(packageName: String) {
        if (Constants.isNetworkConnectionAvailable(this)) {
            val appPackageName = packageName
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                startActivity(intent)
            } catch (error: ActivityNotFoundException) {

            }
        }
    }

    /**
     * Saves the TranslatorDialog flag first, then shows a promo dialog. OK opens
     * TranslatorActivity with SHOW_AD set and finishes this screen; the exit icon sets stopDialogs
     * and closes the dialog.
     */
    private fun showTranslatePopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.TranslatorDialog, true)
        val translatePopupDialog = Dialog(context)
        translatePopupDialog.setContentView(R.layout.translator_navigation_dialog)
        val button = translatePopupDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog: ImageView = translatePopupDialog.findViewById(R.id.img_exit_dialog)
        val animationView: LottieAnimationView = translatePopupDialog.findViewById(R.id.img_overlay)
        val txt_engine: TextView = translatePopupDialog.findViewById(R.id.txt_engine)

        // Only the repeat callback does anything: the exit icon becomes visible once the Lottie
        // animation finishes its first loop, if it was GONE, and stays visible afterwards.
        animationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if(imgExitDialog.visibility == View.GONE){
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })
        button.setOnClickListener {
            startActivity(Intent(this, TranslatorActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK

            ).putExtra(Constants.SHOW_AD, true))
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!isFinishing)
                translatePopupDialog.dismiss()
        }
        translatePopupDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing)
            translatePopupDialog.show()
        var window: Window? = null
        window = translatePopupDialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Phrase book promo, built like the translator one. Tapping the navigator text opens
     * MoreActivity with SHOW_CASE set to PhraseBookActivity. OK opens PhraseBookActivity with
     * SHOW_AD. Both finish this screen.
     */
    private fun showPhraseBookPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.PhraseBookDialog, true)

        val phraseBookPopupDialog = Dialog(context)
        phraseBookPopupDialog.setContentView(R.layout.phrasebook_dialog)
        val textView = phraseBookPopupDialog.findViewById<TextView>(R.id.txt_navigator)
        val button = phraseBookPopupDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog: ImageView = phraseBookPopupDialog.findViewById(R.id.img_exit_dialog)
        val animationView: LottieAnimationView = phraseBookPopupDialog.findViewById(R.id.img_overlay)

        animationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if(imgExitDialog.visibility == View.GONE){
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })
        textView.setOnClickListener {
            startActivity(Intent(context, MoreActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK

            ).putExtra(Constants.SHOW_CASE, Constants.PhraseBookActivity))
            finish()
        }

        button.setOnClickListener {
            startActivity(Intent(this, PhraseBookActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK

            ).putExtra(Constants.SHOW_AD, true))
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!isFinishing)
                phraseBookPopupDialog.dismiss()
        }
        phraseBookPopupDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing)
            phraseBookPopupDialog.show()
        var window: Window? = null
        window = phraseBookPopupDialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Camera promo: saves CameraDialog, and OK opens CameraActivity with SHOW_AD and finishes. The
     * exit icon is revealed on the animation's first repeat, as in the other promos.
     */
    private fun showCameraPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.CameraDialog, true)
        val cameraPopupDialog = Dialog(context)
        cameraPopupDialog.setContentView(R.layout.camera_dialog)
        val button = cameraPopupDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog: ImageView = cameraPopupDialog.findViewById(R.id.img_exit_dialog)
        val animationView: LottieAnimationView = cameraPopupDialog.findViewById(R.id.img_overlay)
        val txt_engine: TextView = cameraPopupDialog.findViewById(R.id.txt_engine)

        animationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if(imgExitDialog.visibility == View.GONE){
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })
        button.setOnClickListener {
            startActivity(Intent(this, CameraActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK

            ).putExtra(Constants.SHOW_AD, true))
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!isFinishing)
                cameraPopupDialog.dismiss()

        }
        cameraPopupDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing)
            cameraPopupDialog.show()
        var window: Window? = null
        window = cameraPopupDialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Engine promo: saves EngineDialog, and OK opens EngineActivity with SHOW_AD and finishes;
     * closing it with the exit icon sets stopDialogs.
     */
    private fun showEnginePopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.EngineDialog, true)
        val enginePopupDialog = Dialog(context)
        enginePopupDialog.setContentView(R.layout.engine_dialog)
        val button = enginePopupDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog: ImageView = enginePopupDialog.findViewById(R.id.img_exit_dialog)
        val animationView: LottieAnimationView = enginePopupDialog.findViewById(R.id.img_overlay)
        val txt_engine: TextView = enginePopupDialog.findViewById(R.id.txt_engine)

        animationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if(imgExitDialog.visibility == View.GONE){
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })
        button.setOnClickListener {
            startActivity(Intent(this, EngineActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK

            ).putExtra(Constants.SHOW_AD, true))
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!isFinishing)
                enginePopupDialog.dismiss()

        }
        enginePopupDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing)
            enginePopupDialog.show()
        var window: Window? = null
        window = enginePopupDialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Handwriting promo: the overlay is a plain ImageView filled by Glide, with no animator
     * listener, so the exit icon's visibility is whatever the layout sets. OK opens
     * HandWritingActivity with SHOW_AD and finishes.
     */
    private fun showHandwritingPopup(context: Context) {
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.HandWritingDialog, true)
        val handwritingPopupDialog = Dialog(context)
        handwritingPopupDialog.setContentView(R.layout.hand_writing_dialog)
        val button = handwritingPopupDialog.findViewById<Button>(R.id.btn_ok)
        val imgExitDialog: ImageView = handwritingPopupDialog.findViewById(R.id.img_exit_dialog)
        val animationView: ImageView = handwritingPopupDialog.findViewById(R.id.img_overlay)
        val txt_engine: TextView = handwritingPopupDialog.findViewById(R.id.txt_engine)

        Glide.with(context).load(R.drawable.hand_writing_anim).into(animationView);
        button.setOnClickListener {
            startActivity(Intent(this, HandWritingActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK

            ).putExtra(Constants.SHOW_AD, true))
            finish()
        }
        imgExitDialog.setOnClickListener {
            stopDialogs = true
            if (!isFinishing)
                handwritingPopupDialog.dismiss()

        }
        handwritingPopupDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing)
            handwritingPopupDialog.show()
        var window: Window? = null
        window = handwritingPopupDialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }

    /**
     * Opened from the nav bar demo icon. Unlike the promos, it saves no preference flag, does not
     * touch stopDialogs and offers only an exit icon, which the Lottie animation reveals on its
     * first repeat.
     */
    private fun showDemo(context: Context) {
        val demoPopupDialog = Dialog(context)
        demoPopupDialog.setContentView(R.layout.chat_demo)

        val imgExitDialog: ImageView = demoPopupDialog.findViewById(R.id.img_exit_dialog)
        val animationView: LottieAnimationView = demoPopupDialog.findViewById(R.id.img_overlay)


        animationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                if(imgExitDialog.visibility == View.GONE){
                    imgExitDialog.visibility = View.VISIBLE
                }
            }
        })
        imgExitDialog.setOnClickListener {
            if (!isFinishing)
                demoPopupDialog.dismiss()

        }
        demoPopupDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing)
            demoPopupDialog.show()
        var window: Window? = null
        window = demoPopupDialog.window
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }
}
