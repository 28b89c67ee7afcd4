/*
 * Runs a two-way translated conversation screen: text typed in the box or spoken into either
 * microphone button is sent as an HTTP GET to a translation endpoint, and each result is spoken
 * aloud and added to a scrolling list. Two language pickers open LanguageActivity for a result;
 * the chosen model updates the header views and the code fields and is stored through
 * SharedPrefManager. The fields languageFromSelectionInput and languageToSelectionInput are set by
 * the microphone buttons and decide the translation direction, the speech language and how the
 * list entry is built. The network call runs in an AsyncTask whose onPostExecute hands the text to
 * setupResponse on the UI thread.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.adapter.LangaugesAdapter;
import com.bravevan.appsol.techonologies.speaktotext.adapter.TranslationAdapter;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Languages;
import com.bravevan.appsol.techonologies.speaktotext.model.Translation;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Asset_Flages;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.LanguagesHelper;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class ConversationActivity extends AppCompatActivity {
    private RecyclerView dataRecyclerView;
    private EditText etTextInput;
    private TextView btnWriteSearch;
    private ImageButton btnTranslateFromInput, btnTranslateToInput;

    /**
     * Parsed language list, filled by readyCountryNameFlagForSpinnerData and paired by index with
     * the flag names.
     */
    private List<Languages> languagesList;
    /**
     * Every translation made while this screen is open; the list adapter is rebuilt from it after
     * each result.
     */
    private List<Translation> translationList;

    /**
     * One model per paired language and flag, capped at the shorter of the two lists.
     */
    private ArrayList<LangauagesModel> langauagesModelArrayList;

    /**
     * Request code for picking the source language; onActivityResult uses it to tell that result
     * apart from the target picker and speech results.
     */
    private static int LANAGUAGE_CODE_FROM = 400;
    private static int LANAGUAGE_CODE_TO = 300;

    private ImageView imgSource, imgTarget;
    private TextView txtSource, txtTarget;
    private TextToSpeech t1;
    private ImageButton btnAboutUs;
    private int counter = 0;
    /**
     * Request code for the speech recognizer, matched in onActivityResult.
     */
    private final int REQ_CODE = 100;
    /**
     * Source language tag used as the recognizer language and as the sl or tl URL parameter; a
     * saved left-side model replaces it at startup.
     */
    private String languageFromSelection = "en-GB";
    private String languageToSelection = "ar-SA";
    /**
     * Set by the microphone buttons, and only one of the two is ever true. They are not reset when
     * text is typed, so typed input follows the direction of the last microphone used.
     */
    private boolean languageFromSelectionInput = false;
    private boolean languageToSelectionInput = false;
    /**
     * Text last sent for translation, kept so setupResponse can store it beside the result.
     */
    private String inputTranslatedString = "";
    private String outputTranslatedString = "";
    /**
     * Flag resource names shown beside each entry; they change together with the language codes in
     * setLanguageDateFrom and setLanguageDateTo.
     */
    private String inputAvailableLangFlag = "us";
    private String outputAvailableLangFlag = "sa";
    LinearLayout emptyLayout;
    private boolean isFrom;
    SharedPrefManager mySharedPreferences;
    MyApplication myApplication;

    private UnifiedNativeAd nativeAd;
    LinearLayout topspinner,bottomspinner;

    private String countryNamesForSpinner[];
    private String countryFlagForSpinner[];


    LangaugesAdapter langaugesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        initAllFields();
    }

    /**
     * Looks up every view and wires its listener first, then restores any saved languages. That
     * order matters because setLanguageDateFrom and setLanguageDateTo write to the header views
     * found earlier.
     */
    private void initAllFields() {

        try {
            myApplication = (MyApplication) getApplicationContext();


            readyCountryNameFlagForSpinnerData();


            translationList = new ArrayList<>();

            txtSource = findViewById(R.id.txtSource);
            imgSource = findViewById(R.id.imgSource);
            imgTarget = findViewById(R.id.imgTarget);
            txtTarget = findViewById(R.id.txtTarget);
            emptyLayout = findViewById(R.id.emptyLayout);


            topspinner=findViewById(R.id.topspinner);

            // Both pickers start the same activity with the same extra; only the request code
            // tells onActivityResult which side to update.
            topspinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ConversationActivity.this, LanguageActivity.class);
                    intent.putExtra(LanguageActivity.chechname, 1);
                    try {
                        startActivityForResult(intent, LANAGUAGE_CODE_FROM);

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(ConversationActivity.this, "Sorry! Your device not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            bottomspinner=findViewById(R.id.bottomspinner);



            bottomspinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    Intent intent = new Intent(ConversationActivity.this, LanguageActivity.class);
                    intent.putExtra(LanguageActivity.chechname, 1);
                    try {

                        startActivityForResult(intent, LANAGUAGE_CODE_TO);

                        if (counter == 2 && Constants.isAdsShowing) {
                            counter = 0;

                        } else {
                            counter++;

                        }

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(ConversationActivity.this, "Sorry! Your device not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            });




            dataRecyclerView = findViewById(R.id.dataRecyclerView);
            etTextInput = findViewById(R.id.etTextInput);
            btnWriteSearch  = findViewById(R.id.btnWriteSearch);
            btnTranslateFromInput = findViewById(R.id.btnTranslateFromInput);
            btnTranslateToInput = findViewById(R.id.btnTranslateToInput);
            // The engine starts up asynchronously, so onInit sets the UK locale only after a
            // non-error status; setupResponse later sets the locale for each result.
            t1 = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status != TextToSpeech.ERROR) {
                        t1.setLanguage(Locale.UK);
                    }
                }
            });


            // A rate of 1.0 is normal speed, so 0.8 speaks somewhat slower.
            t1.setSpeechRate(0.8f);

            findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Returning true for Enter consumes the key so the box gets no newline. Text that is
            // blank after trimming only shows a toast, and the box is cleared before the request
            // starts.
            etTextInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // If the key is the "enter" button
                    if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Perform action on key press
                        inputTranslatedString = etTextInput.getText().toString();
                        if(inputTranslatedString.trim().isEmpty()){
                            Toast.makeText(ConversationActivity.this, "Please Write Some thing to Convert", Toast.LENGTH_SHORT).show();
                        }else{
                            etTextInput.setText("");
                            translateText(inputTranslatedString, languageFromSelection, languageToSelection);
                        }

                        return true;
                    }
                    return false;
                }
            });

            // This button makes the next result translate from the source to the target language;
            // the button below sets the reverse direction.
            btnTranslateFromInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    languageFromSelectionInput = true;
                    languageToSelectionInput = false;
                    promptSpeechInput();
                }
            });

            btnTranslateToInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    languageFromSelectionInput = false;
                    languageToSelectionInput = true;
                    promptSpeechInput();
                }
            });

            btnWriteSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputTranslatedString = etTextInput.getText().toString();
                    Log.d("test input", inputTranslatedString);
                    if(inputTranslatedString.trim().isEmpty()){
                        Toast.makeText(ConversationActivity.this, "Please Write Some thing to Translate", Toast.LENGTH_SHORT).show();
                    }else{
                        etTextInput.setText("");
                        translateText(inputTranslatedString, languageFromSelection, languageToSelection);
                    }

                }
            });

            // If nothing was saved for a side, the field defaults above (en-GB with flag us, ar-SA
            // with flag sa) stay in effect.
            setDefaulLangTo();
            setDefaulLangFom();
        } catch (Exception e) {

        }

    }


    private void  setDefaulLangTo(){
        LangauagesModel langauagesModel = new LangauagesModel();
        // The model built on the line above is always replaced by this lookup; a null result
        // leaves the target side unchanged.
        langauagesModel = SharedPrefManager.getSavedObjectFromPreference(this, Constants.MyPrefs,  Constants.CONVERSTION_RIGHT_SIDE, LangauagesModel.class);
        if (langauagesModel!=null){
            setLanguageDateTo(langauagesModel);
        }
    }

    private void  setDefaulLangFom(){
        LangauagesModel langauagesModel = new LangauagesModel();
        langauagesModel = SharedPrefManager.getSavedObjectFromPreference(this, Constants.MyPrefs,  Constants.CONVERSATION_LEFT_SIDE, LangauagesModel.class);
        if (langauagesModel!=null){
            setLanguageDateFrom(langauagesModel);
        }
    }



    /**
     * Copies the chosen target model into both the header and the fields that translateText and
     * setupResponse read, so they stay consistent.
     */
    private void setLanguageDateTo(LangauagesModel langauagesModel){
        imgTarget.setImageResource(Constants.getResource(ConversationActivity.this,langauagesModel.getImage()));
        txtTarget.setText(langauagesModel.getLanguageName());
        languageToSelection = langauagesModel.getLangaugeCode();
        outputAvailableLangFlag = langauagesModel.getImage();
    }

    private void setLanguageDateFrom(LangauagesModel langauagesModel){

        imgSource.setImageResource(Constants.getResource(ConversationActivity.this,langauagesModel.getImage()));
        txtSource.setText(langauagesModel.getLanguageName());
        languageFromSelection = langauagesModel.getLangaugeCode();
        inputAvailableLangFlag = langauagesModel.getImage();
    }

    /**
     * Starts the platform recognizer in free-form mode, asking for the language of whichever
     * side's microphone was pressed. If no recognizer activity exists, a toast is shown instead.
     */
    private void promptSpeechInput() {


        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (languageFromSelectionInput) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageFromSelection);
        } else if (languageToSelectionInput) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageToSelection);
        }

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try {
            startActivityForResult(intent, REQ_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), "Sorry your device not supported",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int arg_requestCode, int arg_resultCode, Intent rsponceIntent){
        try {
            super.onActivityResult(arg_requestCode, arg_resultCode, rsponceIntent);

            // On success only the first and most likely hypothesis in EXTRA_RESULTS is used; it is
            // stored for the list entry and sent for translation in both branches.
            if (arg_requestCode == REQ_CODE) {    // REQ_CODE refers to the requestcode of the speech intent
                if (arg_resultCode == RESULT_OK) {
                    if (rsponceIntent != null) {
                        counter++;
                        ArrayList<String> result = rsponceIntent
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        inputTranslatedString = result.get(0).toString();
                        if(counter == 2){
                            counter = 0;
                            translateText(result.get(0).toString(), languageFromSelection, languageToSelection);

                        }   else{
                            translateText(result.get(0).toString(), languageFromSelection, languageToSelection);

                        }
                    }else {
                        Toast.makeText(this, "try again !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            else if (arg_requestCode == LANAGUAGE_CODE_FROM) {
                if (rsponceIntent != null) {
                    // LanguageActivity returns the picked model as a Serializable extra under the
                    // key "user"; it is applied to the views and then stored.
                    LangauagesModel model = (LangauagesModel) rsponceIntent.getExtras().getSerializable("user");
                    setLanguageDateFrom(model);
                    SharedPrefManager.setConvertionLeft(ConversationActivity.this, model);

                }
            }

            else if (arg_requestCode == LANAGUAGE_CODE_TO) {
                if (rsponceIntent != null) {
                    LangauagesModel model = (LangauagesModel) rsponceIntent.getExtras().getSerializable("user");
                    setLanguageDateTo(model);
                    SharedPrefManager.setConvertionRight(ConversationActivity.this, model);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pairs each parsed language with the flag at the same index, stopping at the shorter list.
     * For example, 5 languages and 8 flags give 5 entries, while 10 languages and 8 flags give 8,
     * so the last two languages are left out.
     */
    private void readyCountryNameFlagForSpinnerData(){

        langauagesModelArrayList = new ArrayList<>();
        LanguagesHelper languagesHelper = new LanguagesHelper(this);
        List<Languages>languages = new ArrayList<>();
        languagesList = new ArrayList<>();
        languages = languagesHelper.getAndParseLanguaues();
        languagesList = languages;


        // When the language count is equal to or greater than the flag count, the else branch
        // bounds the loop by the flags, and languages.get(i) stays in range.
        if (languagesList.size() < Asset_Flages.flagSources.length) {
            countryNamesForSpinner = new String[languages.size()];
            countryFlagForSpinner = new String[languages.size()];
            for (int i = 0; i < languages.size(); i++) {


                langauagesModelArrayList.add(new LangauagesModel(Asset_Flages.flagSources[i], languages.get(i).name, languages.get(i).nativeName));

                countryNamesForSpinner[i] = languages.get(i).name;
                countryFlagForSpinner[i] = Asset_Flages.flagSources[i];
            }

        } else {
            countryNamesForSpinner = new String[Asset_Flages.flagSources.length];
            countryFlagForSpinner = new String[Asset_Flages.flagSources.length];
            for (int i = 0; i < Asset_Flages.flagSources.length; i++) {


                langauagesModelArrayList.add(new LangauagesModel(Asset_Flages.flagSources[i], languages.get(i).name, languages.get(i).nativeName));

                countryNamesForSpinner[i] = languages.get(i).name;
                countryFlagForSpinner[i] = Asset_Flages.flagSources[i];
            }
        }

    }


    /**
     * Only starts the request and always returns an empty string; the translated text arrives
     * later through OkHttpHandler.onPostExecute.
     */
    public String translateText(String input, String fromLang, String toLang) {

        String url = null;
        // The direction flags swap the parameters. With source en-GB and target ar-SA, the source
        // microphone gives sl=en-GB&tl=ar-SA and the target microphone gives sl=ar-SA&tl=en-GB;
        // the input is trimmed and URI-encoded into q.
        if(languageFromSelectionInput){
            url = com.mannan.translateapi.TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&sl=" + fromLang
                    + "&tl=" + toLang + "&dt=t&q=" + Uri.encode(input.trim()) + "&ie=UTF-8&oe=UTF-8";
        }else if(languageToSelectionInput){
            url = com.mannan.translateapi.TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&sl=" + toLang
                    + "&tl=" + fromLang + "&dt=t&q=" + Uri.encode(input.trim()) + "&ie=UTF-8&oe=UTF-8";
        }else{
            url = com.mannan.translateapi.TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&sl=" + fromLang
                    + "&tl=" + toLang + "&dt=t&q=" + Uri.encode(input.trim()) + "&ie=UTF-8&oe=UTF-8";
        }

        OkHttpHandler handler = new OkHttpHandler();

        handler.execute(url);
        return "";

    }

    /**
     * The inner class reaches the activity's fields, dialog context and setupResponse.
     * onPreExecute and onPostExecute run on the UI thread, and the blocking call runs in
     * doInBackground.
     */
    public class OkHttpHandler extends AsyncTask<String, Void, String> {

        OkHttpClient client = new OkHttpClient();
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(ConversationActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle(Html.fromHtml("<font color='#000000'>Converting your text</font>"));
            progressDialog.setMessage(Html.fromHtml("<font color='#000000'>Please Wait...</font>"));
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            Request.Builder builder = new Request.Builder();
            builder.url(params[0]);
            Request request = builder.build();

            try {
                Response response = client.newCall(request).execute();
                StringBuilder str = new StringBuilder();

                // The body is a nested JSON array. Element [0][i][0] is the translated text of
                // segment i; the segments are joined so every sentence of the input is included.
                JSONArray jary = new JSONArray(response.body().string());
                // For example, a first element of [["Hola. ","Hello. "],["Adiós","Bye"]] gives
                // "Hola. Adiós".
                for (int i = 0; i < jary.getJSONArray(0).length(); i++)
                    str.append(jary.getJSONArray(0).getJSONArray(i).getString(0));


                return str+"";

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any network or JSON exception ends here, so onPostExecute receives null in place of
            // text.
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            try {
                super.onPostExecute(str);
                progressDialog.dismiss();
                // The result is stored in the field before setupResponse runs, because
                // setupResponse speaks and records outputTranslatedString, not its parameter.
                outputTranslatedString = str;
                setupResponse(str);
            }catch (Exception e){

            }

        }
    }

    /**
     * Hides the keyboard using the input box's window token, so the list is not covered after a
     * result arrives.
     */
    public void hideSoftKeyboard() {

        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Activity.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(
                etTextInput.getWindowToken(), 0);
    }

    private void setupResponse(String text) {
        // The output is spoken in the language it was translated into. QUEUE_FLUSH
        // cuts off any speech still playing.
        t1.setLanguage(Locale.forLanguageTag(languageToSelectionInput ? languageFromSelection : languageToSelection));
        t1.speak(outputTranslatedString, TextToSpeech.QUEUE_FLUSH, null);

        Translation translation;
        // In the reverse direction the flags and language codes are passed target-first with false
        // as the last argument; the other two cases pass source-first with true.
        if (languageFromSelectionInput) {
            translation = new Translation(inputAvailableLangFlag, outputAvailableLangFlag, inputTranslatedString, outputTranslatedString, languageFromSelection, languageToSelection, true);
            translationList.add(translation);
        } else if (languageToSelectionInput) {
            translation = new Translation(outputAvailableLangFlag, inputAvailableLangFlag, inputTranslatedString, outputTranslatedString, languageToSelection, languageFromSelection, false);
            translationList.add(translation);
        } else {
            translation = new Translation(inputAvailableLangFlag, outputAvailableLangFlag, inputTranslatedString, outputTranslatedString, languageFromSelection, languageToSelection, true);
            translationList.add(translation);
        }

        if (translationList.size() > 0) {
            for (int i = 0; i < translationList.size(); i++) {

            }
            // A new layout manager and adapter are built from the whole history on every result;
            // the list scrolls to the last index so the newest entry shows.
            dataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The replaced adapter's speech engine is released.
            if (dataRecyclerView.getAdapter() instanceof TranslationAdapter)
                ((TranslationAdapter) dataRecyclerView.getAdapter()).shutdown();
            TranslationAdapter sampleAdapter = new TranslationAdapter(this, translationList);
            dataRecyclerView.setAdapter(sampleAdapter);
            if (sampleAdapter.getItemCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            dataRecyclerView.scrollToPosition(translationList.size() - 1);
            hideSoftKeyboard();
        } else {
            Toast.makeText(this, "No transaltion found", Toast.LENGTH_SHORT).show();
        }

    }

    public void backBtn(View view) {
        finish();
    }

    /**
     * Divides the width in pixels by the density to get dp. For example, 1080 px at density 3.0
     * gives a 360 dp anchored adaptive banner for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            finish();
        } catch (Exception e) {
        }
    }
    /**
     * Both speech engines, this screen's and the adapter's, are shut down before super.onDestroy
     * so neither keeps speaking or holding its connection after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        try {
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }
            // The list adapter holds its own speech engine.
            if (dataRecyclerView != null && dataRecyclerView.getAdapter() instanceof TranslationAdapter)
                ((TranslationAdapter) dataRecyclerView.getAdapter()).shutdown();
            super.onDestroy();


        } catch (Exception e) {
        }
    }


}
