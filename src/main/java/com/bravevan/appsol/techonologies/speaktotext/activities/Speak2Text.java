/*
 * Drives one screen that either turns speech into editable text or reads typed text aloud, chosen
 * once from a boolean intent extra in init. The selected language tag in speak_Code feeds both the
 * recognizer intent and the TextToSpeech locale. It is loaded from shared preferences, defaulted
 * to the en-GB entry when nothing is saved, and replaced when the language picker returns.
 * Recognized speech lands in the EditText, whose changes drive the favourite icon through a
 * database lookup, and the copy, share, clear and favourite actions all read that same field. The
 * TextToSpeech engine is created in init and shut down on back press or destroy.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.model.FavoriteModel;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Screen with two modes picked by the ACTIVITY_NAME extra: speech-to-text when isSpeechToText is
 * true (the default) and text-to-speech when false. The mic and sound buttons swap roles between
 * the modes.
 */
public class Speak2Text extends AppCompatActivity {

    String TAG = "BannerFacebookAds";
    /**
     * Request code that ties the recognizer launch in startVoiceInput to its branch in
     * onActivityResult.
     */
    private static final int REQ_CODE = 10101;
    /**
     * Request code for the language picker; its value 100 is what the literal case 100 in
     * onActivityResult matches, so both must change together.
     */
    private static int LANAGUAGE_CODE = 100;
    /**
     * Shared TextToSpeech engine: created in init, used by setupResponse, and stopped and shut
     * down in onBackPressed and onDestroy.
     */
    private TextToSpeech t1;
    /**
     * Language tag used for both recognition and speech; it stays "en" only until setLanguageDate
     * runs from init with a saved or default language.
     */
    private String speak_Code = "en";
    ImageView textToSpeak, countryImageView;
    TextView contryNameTv, actionbarTV;
    private EditText speak2textEt;
    FrameLayout adContainerView;
    private ClipboardManager myClipboard;
    ImageView soundMicBtn;
    /**
     * Mode flag read from the ACTIVITY_NAME extra; micBtnClick and soundBtnClick branch on it in
     * opposite ways.
     */
    Boolean isSpeechToText = true;
    MyApplication myApplication;
    private AdView fbAdView;
    private UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speak2_text);
        init();
    }

    private void init() {
        try {
            // If the cast fails, the exception is swallowed and myApplication stays null.
            myApplication = (MyApplication) getApplicationContext();
        }catch (Exception e){

        }
        adContainerView = findViewById(R.id.banner_container);
        isSpeechToText = getIntent().getBooleanExtra(Constants.ACTIVITY_NAME, true);

        soundMicBtn = findViewById(R.id.soundMicBtn);
        textToSpeak = findViewById(R.id.img_speak);
        countryImageView = findViewById(R.id.img_country);
        contryNameTv = findViewById(R.id.countryName);
        speak2textEt = findViewById(R.id.speak2textEt);
        actionbarTV = findViewById(R.id.action_bar_Tv);

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        // The init callback runs later, after t1 has been assigned, and sets a UK locale only when
        // the engine did not report ERROR.
        t1 = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }

            }
        });
        // A rate of 0.8 is slower than the normal rate of 1.0.
        t1.setSpeechRate(0.8f);

        // Only the speech-to-text branch swaps the large image to a mic icon; the text-to-speech
        // branch keeps the layout's image.
        if (isSpeechToText) {
            actionbarTV.setText("Speech to Text");
            soundMicBtn.setImageResource(R.drawable.ic_sound);
            textToSpeak.setImageResource(R.drawable.ic_mic_tts);
        } else {
            actionbarTV.setText("Text to Speech");
            soundMicBtn.setImageResource(R.drawable.ic_mic_small);
        }

        LangauagesModel langauagesModel = new LangauagesModel();

        // Returns null when no language has been stored yet, which triggers the default lookup
        // below; the object created on the line above is always overwritten.
        langauagesModel = SharedPrefManager.getSavedObjectFromPreference(Speak2Text.this, Constants.MyPrefs, Constants.SPEAK_TO_TEXT, LangauagesModel.class);

        if (langauagesModel == null) {
            ArrayList<LangauagesModel> countryNameFlagForSpinnerData = Constants.readyCountryNameFlagForSpinnerData(this);
            LangauagesModel defaultLanguage = null;
            // Scans the bundled list for the first code equal to en-GB, ignoring case. If none
            // matches, nothing is applied or saved and speak_Code stays "en".
            for (LangauagesModel model : countryNameFlagForSpinnerData) {

                if (model.getLangaugeCode().equalsIgnoreCase("en-GB")) {
                    defaultLanguage = model;
                    break;
                }
            }
            if (defaultLanguage != null) {
                setLanguageDate(defaultLanguage);
                // Persist the default language
                SharedPrefManager.setSpeakToTextLan(this, defaultLanguage);
            }
        } else {
            setLanguageDate(langauagesModel);
        }
        // The large image always calls micBtnClick, whose action depends on the mode.
        textToSpeak.setOnClickListener(this::micBtnClick);
        ImageView fav = findViewById(R.id.img_fav);
        S2TextDatabase db = S2TextDatabase.getInstance(this);
        // On each edit that leaves non-empty text, the whole current text is looked up in the
        // favourites store to set the heart icon. Clearing the field leaves the icon as it was.
        speak2textEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(!s.toString().equalsIgnoreCase("")){
                    if(db.searchFavorite(s.toString())){
                        fav.setImageResource(R.drawable.ic_favourite_selected);
                    }else {
                        fav.setImageResource(R.drawable.ic_favourite);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setupResponse(String value) {
        // The locale is reapplied before each utterance, so the UK locale set in onInit only holds
        // until the first speak. QUEUE_FLUSH drops anything still being spoken.
        t1.setLanguage(Locale.forLanguageTag(speak_Code));
        t1.speak(value, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void micBtnClick(View view) {
        // Counter kept in Constants and shared with other screens. Each tap adds one until the
        // count exceeds 3 while isAdsShowing is true, and then it resets. Starting from 0, taps
        // leave 1, 2, 3, 4, and the fifth tap resets it to 0 when ads are showing; otherwise it
        // keeps climbing.
        if ((Constants.ads_count_val > 3) && Constants.isAdsShowing) {
            Constants.ads_count_val = 0;

        } else {
            Constants.ads_count_val +=1;
        }

        if (isSpeechToText) {
            // The runtime permission check runs only from API 23 (M) upward; older versions grant
            // RECORD_AUDIO at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(doPermAudio()){startVoiceInput(); }
            } else {
                startVoiceInput();
            }
        } else {
            String value = speak2textEt.getText().toString();
            if (!value.isEmpty()) {
                setupResponse(value);
            } else {
                Toast.makeText(this, "Nothing to Speak", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Returns true only if RECORD_AUDIO is already granted. Otherwise it requests the permission
     * with request code 1 and returns false, so the recognizer starts on a later tap once the
     * permission is granted.
     */
    boolean doPermAudio() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return false;
        }else{ return true; }
    }

    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Passes the selected tag, such as en-GB, as the recognition language.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speak_Code);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try {
            // Throws ActivityNotFoundException when no app on the device handles
            // ACTION_RECOGNIZE_SPEECH, which is reported by the toast below.
            startActivityForResult(intent, REQ_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Sorry your device not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE: {
                // A null intent, as when recognition is cancelled, leaves the text untouched. Only
                // the first entry of the result list is used, and it replaces any existing text.
                if (data != null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String speakText = result.get(0).toString();
                    speak2textEt.setText("");
                    speak2textEt.setText(speakText);
                    // Moves the cursor to the end of the new text, for example to index 11 for
                    // "hello world".
                    speak2textEt.setSelection(speak2textEt.getText().toString().length());
                    speak2textEt.requestFocus();
                }
                break;
            }
            // Matches LANAGUAGE_CODE. The picker returns the chosen language as a Serializable
            // under the key "user", which is shown on screen and persisted so the next launch
            // reuses it.
            case 100: {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    LangauagesModel langaugesModel = (LangauagesModel) extras.getSerializable("user");
                    setLanguageDate(langaugesModel);
                    SharedPrefManager.setSpeakToTextLan(this, langaugesModel);
                }
                break;
            }
        }

    }

    /**
     * Updates the flag and name views and sets speak_Code, which later calls read when they build
     * the recognizer intent or the TTS locale.
     */
    void setLanguageDate(LangauagesModel langaugesModel) {
        countryImageView.setImageResource(Constants.getResource(this, langaugesModel.getImage()));
        contryNameTv.setText(langaugesModel.getLanguageName());
        speak_Code = langaugesModel.getLangaugeCode();
    }

    public void copyClick(View view) {
        String text = speak2textEt.getText().toString();
        if (text.isEmpty()) {
            Toast.makeText(this, "No Text to copy", Toast.LENGTH_SHORT).show();
        } else {
            // A plain-text clip labelled "text" replaces the current primary clip.
            ClipData clip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of micBtnClick without the counter. In speech-to-text mode it speaks the field; in
     * text-to-speech mode it starts voice input.
     */
    public void soundBtnClick(View view) {
        if (isSpeechToText) {
            String value = speak2textEt.getText().toString();
            if (!value.isEmpty()) {
                setupResponse(value);
            } else {
                Toast.makeText(this, "Nothing to Speak", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(doPermAudio()){startVoiceInput(); }
            } else {
                startVoiceInput();
            }
        }
    }

    public void deleteBtnClick(View view) {
        // The toast appears only when there was something to clear; an empty field does nothing.
        if (!speak2textEt.getText().toString().isEmpty()) {
            speak2textEt.setText("");
            Toast.makeText(this, "Text cleared", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareBtnClick(View view) {
        String text = speak2textEt.getText().toString();
        if (text.isEmpty()) {
            Toast.makeText(this, "No text to share", Toast.LENGTH_SHORT).show();
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser lets the user pick any app that accepts text/plain.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    public void languageBtnClick(View view) {
        Intent intent = new Intent(Speak2Text.this, LanguageActivity.class);
        intent.putExtra(LanguageActivity.chechname, 1);

        try {
            startActivityForResult(intent, LANAGUAGE_CODE);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(this, "Sorry! Your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    public void backBtn(View view) {
        finish();
    }
    @Override
    public void onBackPressed() {

        try {
            // super.onBackPressed runs first, then the speech engine is stopped and released; any
            // exception in this sequence is swallowed.
            super.onBackPressed();
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }

            finish();
        }catch (Exception e){

        }

    }
    @Override
    protected void onDestroy() {
        try {
            // Releases the TextToSpeech engine before the activity is torn down.
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }
            super.onDestroy();
        }catch (Exception e){

        }

    }

    private void loadBanner(com.google.android.gms.ads.AdView adView) {
        // Builds a default request and sizes the banner to the adaptive width from getAdSize
        // before loading.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to density-independent pixels, which the adaptive size expects.
        // For example, 1080 px at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Dialog that collects a title and saves the current text as a favourite.
     */
    private void showDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.title_dialog);
        FrameLayout fbAdContainer = dialog.findViewById(R.id.banner_container);


        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        EditText edtTitle = dialog.findViewById(R.id.edtInput);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("_tag", "one");
                // A blank title keeps the dialog open with a prompt. A non-blank title closes the
                // dialog whether or not the save succeeds.
                if (!edtTitle.getText().toString().trim().equalsIgnoreCase("")) {
                    Log.i("_tag_text", edtTitle.getText().toString());

                    // The language is read from preferences rather than from speak_Code, so a null
                    // saved value aborts the save with an error toast.
                    LangauagesModel langauagesModel = SharedPrefManager.getSavedObjectFromPreference(context, Constants.MyPrefs, Constants.SPEAK_TO_TEXT, LangauagesModel.class);

                    if(langauagesModel!=null) {
                        // SimpleDateFormat without a Locale uses the device default locale for
                        // month names.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");
                        String currentDateTime = sdf.format(new Date());
                        // Passes id 0 and three trailing nulls, along with the trimmed title, the
                        // date, the trimmed text, and the language's name, image (as a string) and
                        // code.
                        FavoriteModel model = new FavoriteModel(0, edtTitle.getText().toString().trim(), currentDateTime, speak2textEt.getText().toString().trim(), langauagesModel.getLanguageName(), String.valueOf(langauagesModel.getImage()), langauagesModel.getLangaugeCode(), null, null, null);
                        S2TextDatabase database = S2TextDatabase.getInstance(context);
                        database.addFavorite(model);
                        // Marks the heart as selected right away, matching what the text watcher
                        // shows for saved text.
                        ImageView fav = findViewById(R.id.img_fav);
                        fav.setImageResource(R.drawable.ic_favourite_selected);
                        Toast.makeText(context, "Favorite added successfully!", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "Please enter title to continue", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Taps outside the dialog do not close it; the buttons do, and back still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window is sized after show so the dialog spans the screen width, and its background
        // is replaced by bg_drawable.
        Window window = dialog.getWindow();
        if (window != null) {

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            window.setBackgroundDrawableResource(R.drawable.bg_drawable);
        }
    }

    public void onAddFavorite(View view) {
        // The dialog opens only when the field holds non-whitespace text.
        if(!speak2textEt.getText().toString().trim().equalsIgnoreCase("")){
            showDialog(this);
        }


    }


}
