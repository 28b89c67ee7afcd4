/*
 * Runs a two-language conversation screen: the user types text or speaks in either of two chosen
 * languages, the text goes out as an HTTP GET to a translation endpoint, and each result is spoken
 * aloud and appended to a scrolling list. initAllFields binds the views and listeners each time
 * the view is created and restores both saved language choices. The language pickers and the
 * speech recognizer report back through onActivityResult. translateText builds the request URL and
 * starts OkHttpHandler, whose onPostExecute stores the result and calls setupResponse on the main
 * thread. Two direction flags, set by the microphone buttons, are shared by promptSpeechInput,
 * translateText and setupResponse to decide which language is the source and which is the target.
 */
package com.bravevan.appsol.techonologies.speaktotext.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.activities.LanguageActivity;
import com.bravevan.appsol.techonologies.speaktotext.adapter.LangaugesAdapter;
import com.bravevan.appsol.techonologies.speaktotext.adapter.TranslationAdapter;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Languages;
import com.bravevan.appsol.techonologies.speaktotext.model.Translation;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Asset_Flages;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.LanguagesHelper;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * The fragment owns one TextToSpeech engine and the current TranslationAdapter, and releases both
 * in onDestroy.
 */
public class ConversationFragment extends Fragment {
    /**
     * Request code for the source-language picker. onActivityResult matches it through the literal
     * 400, so the two values must stay equal.
     */
    private static int LANAGUAGE_CODE_FROM = 400;
    /**
     * Request code for the target-language picker. onActivityResult matches it through the literal
     * 300, so the two values must stay equal.
     */
    private static int LANAGUAGE_CODE_TO = 300;
    LinearLayout topspinner, bottomspinner;
    private ImageView expandView;
    private List<Translation> translationList;
    /**
     * Click counter shared by both picker listeners and the speech-result path. The top picker and
     * speech results wrap it from 2 back to 0, while the bottom picker resets it only when ads are
     * enabled.
     */
    private int counter = 0;
    /**
     * A final field with a constant initializer is a compile-time constant, which lets
     * onActivityResult use it as a switch case label.
     */
    private final int REQ_CODE = 100;
    /**
     * Created once per view in initAllFields. setupResponse switches its locale to the result
     * language before each speak call.
     */
    private TextToSpeech t1;
    /**
     * These are the defaults until a saved choice is restored. The same codes are sent as sl/tl in
     * the URL, as the recognizer language and as the TextToSpeech locale tag.
     */
    private String languageFromSelection = "en-GB", languageToSelection = "ar-SA";
    /**
     * These flags decide the translation direction. Both false means the from-to direction used
     * for typed text. They keep their last values, so typed text sent after a speech input follows
     * that speech input's direction.
     */
    private boolean languageFromSelectionInput = false, languageToSelectionInput = false;
    /**
     * The request text and its result are kept in fields because the result arrives later in
     * OkHttpHandler, and setupResponse pairs the two in a Translation.
     */
    private String inputTranslatedString = "", outputTranslatedString = "";
    private EditText etTextInput;
    /**
     * Flag image names stored in each Translation entry. setLanguageDateFrom and setLanguageDateTo
     * replace them together with the language codes.
     */
    private String translatedFromFlag = "us", translatedToFlag = "sa";
    private RecyclerView dataRecyclerView;
    private boolean isFrom = false;
    /**
     * This stays null until the first result arrives, and setupResponse replaces it with a new
     * adapter on every result.
     */
    private TranslationAdapter translationAdapter = null;
    LinearLayout emptyLayout;

    private ImageButton btnAboutUs;
    TextView btnWriteSearch;
    private ImageButton btnTranslateFromInput, btnTranslateToInput;
    private ImageView imgSource, imgTarget;
    private TextView txtSource, txtTarget;
    /**
     * Parallel arrays filled by readyCountryNameFlagForSpinnerData, where index i pairs a language
     * name with the flag at the same index.
     */
    private String[] countryNamesForSpinner;
    private String[] countryFlagForSpinner;
    private List<Languages> languagesList;
    private ArrayList<LangauagesModel> langauagesModelArrayList;
    LangaugesAdapter langaugesAdapter;
    SharedPrefManager mySharedPreferences;
    MyApplication myApplication;
    private UnifiedNativeAd nativeAd;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout follows Constants.isDarkTheme. Both layouts need the view ids that
        // initAllFields looks up, or the binding stops partway.
        View view = inflater.inflate(Constants.isDarkTheme(getLifecycleActivity())? R.layout.activity_conversation_dark : R.layout.activity_conversation, container, false);
        initAllFields(view);
        return view;
    }

    private void initAllFields(View view) {
        // Any exception here is caught and discarded, so every step after the failing one, such as
        // binding or restoring languages, is silently skipped.
        try {
            if (getLifecycleActivity() != null) {
                myApplication = (MyApplication) getLifecycleActivity().getApplication();
                // When ads are enabled, an interstitial is requested every time this view is
                // created.
                if (Constants.isAdsShowing) {
                    myApplication.showIntersitial((AppCompatActivity) getLifecycleActivity());
                }
            }
            // The language list is built before any view is bound; it does not depend on the
            // layout.
            readyCountryNameFlagForSpinnerData();
            translationList = new ArrayList<>();
            txtSource = view.findViewById(R.id.txtSource);
            imgSource = view.findViewById(R.id.imgSource);
            imgTarget = view.findViewById(R.id.imgTarget);
            txtTarget = view.findViewById(R.id.txtTarget);
            emptyLayout = view.findViewById(R.id.emptyLayout);


            topspinner = view.findViewById(R.id.topspinner);


            topspinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    // Both pickers launch the same activity with the same extra. The result is
                    // told apart only by its request code, 400 for source and 300 for target.
                    Intent intent = new Intent(getLifecycleActivity(), LanguageActivity.class);
                    intent.putExtra(LanguageActivity.chechname, 1);
                    try {
                        startActivityForResult(intent, LANAGUAGE_CODE_FROM);
                        // The counter cycles 0, 1, 2, 0 on each successful launch. A failed launch
                        // throws before the counter changes.
                        if (counter == 2) {
                            counter = 0;
                        } else {
                            counter++;
                        }
                    } catch (ActivityNotFoundException a) {
                        Toast t = Toast.makeText(getLifecycleActivity(),
                                "Sorry! Your device not supported", Toast.LENGTH_SHORT);
                        t.show();
                    }
                }
            });
            bottomspinner = view.findViewById(R.id.bottomspinner);
            bottomspinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    Intent intent = new Intent(getLifecycleActivity(), LanguageActivity.class);
                    intent.putExtra(LanguageActivity.chechname, 1);
                    try {
                        startActivityForResult(intent, LANAGUAGE_CODE_TO);
                        // Unlike the top picker, the counter resets at 2 only while ads are
                        // showing. Otherwise it keeps growing past 2.
                        if (counter == 2 && Constants.isAdsShowing) {
                            counter = 0;
                        } else {
                            counter++;
                        }
                    } catch (ActivityNotFoundException a) {
                        Toast t = Toast.makeText(getLifecycleActivity(),
                                "Sorry! Your device not supported", Toast.LENGTH_SHORT);
                        t.show();
                    }
                }
            });

            dataRecyclerView = view.findViewById(R.id.dataRecyclerView);
            etTextInput = view.findViewById(R.id.etTextInput);
            btnWriteSearch = view.findViewById(R.id.btnWriteSearch);
            btnTranslateFromInput = view.findViewById(R.id.btnTranslateFromInput);
            btnTranslateToInput = view.findViewById(R.id.btnTranslateToInput);
            expandView = view.findViewById(R.id.img_expand);

            dataRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The expand arrow tracks the scroll position. Rotation 180 means the top item
                    // is fully visible, and 0 means the last item is fully visible. Between the
                    // two, the last value stays.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // A positive item count is required before the first and last positions
                        // are compared, so an empty list leaves the arrow unchanged.
                        if (translationAdapter.getItemCount() > 0) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            super.onScrolled(recyclerView, dx, dy);
                            super.onScrolled(recyclerView, dx, dy);
                            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                            if (firstVisibleItemPosition == 0) {
                                expandView.setRotation(180);
                            } else if (lastVisibleItemPosition == translationAdapter.getItemCount() - 1) {
                                expandView.setRotation(0);
                            }
                        }
                    }

                }
            });
            ClickShrinkUtils.applyClickShrink(topspinner);
            ClickShrinkUtils.applyClickShrink(bottomspinner);
            ClickShrinkUtils.applyClickShrink(btnTranslateFromInput);
            ClickShrinkUtils.applyClickShrink(btnTranslateToInput);
            ClickShrinkUtils.applyClickShrink(btnWriteSearch);
            ClickShrinkUtils.applyClickShrink(expandView);

            //TTS
            t1 = new TextToSpeech(getLifecycleActivity(), status -> {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }
            });
            // The rate is set on the engine immediately and applies to every later speak call in
            // setupResponse.
            t1.setSpeechRate(0.8f);
            // Input Layouts

            etTextInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // This fires for any Enter key event. Returning true consumes Enter, so no
                    // newline is inserted into the field, and other keys pass through.
                    if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                        inputTranslatedString = etTextInput.getText().toString();
                        if (inputTranslatedString.trim().isEmpty()) {
                            Toast.makeText(getLifecycleActivity(), "Please Write Some thing to Convert", Toast.LENGTH_SHORT).show();
                        } else {
                            // The field is cleared before the request starts, while the text lives
                            // on in inputTranslatedString for setupResponse.
                            etTextInput.setText("");
                            translateText(inputTranslatedString, languageFromSelection, languageToSelection);
                        }
                        return true;
                    }
                    return false;
                }
            });
            btnTranslateFromInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This speaks in the source language. translateText then sends sl=source,
                    // tl=target, and setupResponse records the entry with the source flag first.
                    languageFromSelectionInput = true;
                    languageToSelectionInput = false;
                    promptSpeechInput();
                }
            });
            btnTranslateToInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This speaks in the target language, which swaps the direction. With the
                    // defaults, the request becomes sl=ar-SA, tl=en-GB, and the result is spoken
                    // with the en-GB locale.
                    languageFromSelectionInput = false;
                    languageToSelectionInput = true;
                    promptSpeechInput();
                }
            });
            btnWriteSearch.setOnClickListener(view1 -> {
                inputTranslatedString = etTextInput.getText().toString();
                Log.d("test input", inputTranslatedString);
                if (inputTranslatedString.trim().isEmpty()) {
                    Toast.makeText(getLifecycleActivity(), "Please Write Some thing to Translate", Toast.LENGTH_SHORT).show();
                } else {
                    etTextInput.setText("");
                    translateText(inputTranslatedString, languageFromSelection, languageToSelection);
                }
                // Counting from 0, clicks one to four raise the value to 4, and the fifth click
                // finds 4 > 3, shows an interstitial if ads are enabled, and resets to 0.
                // Empty-text clicks count as well.
                if (Constants.ads_count_val > 3) {
                    if (Constants.isAdsShowing) {
                        myApplication.showIntersitial((AppCompatActivity) getLifecycleActivity());
                    }
                    Constants.ads_count_val = 0;
                } else {
                    Constants.ads_count_val++;
                }
            });
            expandView.setOnClickListener(view12 -> {
                // Rotation 180 means the list is at the top, so the click jumps to the last item
                // and flips the arrow. Otherwise it jumps to the top.
                if (expandView.getRotation() == 180) {
                    // The scroll is posted to the view's queue so it runs after any pending layout
                    // pass, rather than against a stale item count.
                    dataRecyclerView.post(() -> dataRecyclerView.scrollToPosition(translationAdapter.getItemCount()-1));
                    expandView.setRotation(0);
                } else {
                    dataRecyclerView.scrollToPosition(0);
                    expandView.setRotation(180);
                }
            });
            // This restores both saved languages after all views are bound, because
            // setLanguageDateFrom and setLanguageDateTo write into imgSource, txtSource, imgTarget
            // and txtTarget.
            setDefaulLangTo();
            setDefaulLangFom();
        } catch (Exception e) {
        }
    }


    private void setDefaulLangTo() {
        // This reads the saved right-side model. When nothing is stored, the null result leaves
        // the defaults en-GB/ar-SA in place.
        LangauagesModel language = SharedPrefManager.getSavedObjectFromPreference(getLifecycleActivity(), Constants.MyPrefs, Constants.CONVERSTION_RIGHT_SIDE, LangauagesModel.class);
        if (language != null)
            setLanguageDateTo(language);
    }

    private void setDefaulLangFom() {
        LangauagesModel language = new LangauagesModel();
        // This reads the saved left-side model. When nothing is stored, the null result leaves the
        // source defaults in place.
        language = SharedPrefManager.getSavedObjectFromPreference(getLifecycleActivity(), Constants.MyPrefs, Constants.CONVERSATION_LEFT_SIDE, LangauagesModel.class);
        if (language != null)
            setLanguageDateFrom(language);
    }


    private void setLanguageDateTo(LangauagesModel languagesModel) {
        // The flag resource is resolved from the model's image name through Constants.getResource.
        // The code and the flag name are both stored so that later requests and Translation
        // entries use the new target.
        imgTarget.setImageResource(Constants.getResource(getLifecycleActivity(), languagesModel.getImage()));
        txtTarget.setText(languagesModel.getLanguageName());
        languageToSelection = languagesModel.getLangaugeCode();
        translatedToFlag = languagesModel.getImage();

    }

    private void setLanguageDateFrom(LangauagesModel languagesModel) {
        // This mirrors setLanguageDateTo for the source side: flag, name, language code, and the
        // flag name used in Translation entries.
        imgSource.setImageResource(Constants.getResource(getLifecycleActivity(), languagesModel.getImage()));
        txtSource.setText(languagesModel.getLanguageName());
        languageFromSelection = languagesModel.getLangaugeCode();
        translatedFromFlag = languagesModel.getImage();
    }


    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognizer language follows the direction flags. If neither flag is set, no
        // EXTRA_LANGUAGE is added and the recognizer picks its own default.
        if (languageFromSelectionInput) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageFromSelection);
        } else if (languageToSelectionInput) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageToSelection);
        }
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Need to speak");
        try {
            // Results come back to onActivityResult under REQ_CODE. If no recognizer is installed,
            // the user sees a toast instead.
            startActivityForResult(intent, REQ_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getLifecycleActivity(),
                    "Sorry your device not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // This handles only RESULT_OK. A cancelled recognizer does nothing, and an OK
                // result with no data shows a retry toast.
                case REQ_CODE: {
                    if (resultCode == Activity.RESULT_OK) {
                        if (null != data) {
                            ++counter;
                            ArrayList<String> result = data
                                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            // Only the first recognition candidate is used. It becomes the
                            // recorded input text and is sent for translation with the current
                            // direction flags.
                            inputTranslatedString = result.get(0).toString();
                            // Both branches call translateText in the same way. Reaching 2 only
                            // resets the shared counter.
                            if (counter == 2) {
                                counter = 0;
                                translateText(result.get(0).toString(), languageFromSelection, languageToSelection);
                            } else {
                                translateText(result.get(0).toString(), languageFromSelection, languageToSelection);
                            }
                        } else {
                            Toast.makeText(getLifecycleActivity(), "try again !", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                }
                // The literal matches LANAGUAGE_CODE_FROM. The picker returns a Serializable
                // LangauagesModel under the extra "user", which updates the source side and is
                // saved via SharedPrefManager.
                case 400:
                    if (data != null) {
                        // A missing extras bundle or the wrong type throws here, and the outer
                        // catch prints it, leaving the current language in place.
                        LangauagesModel model = (LangauagesModel) data.getExtras()
                                .getSerializable("user");
                        setLanguageDateFrom(model);
                        SharedPrefManager.setConvertionLeft(getLifecycleActivity(),model);
                    }
                    break;
                // The literal matches LANAGUAGE_CODE_TO. It updates and saves the target side in
                // the same way the 400 case does for the source.
                case 300:
                    if (data != null) {
                        LangauagesModel model = (LangauagesModel) data.getExtras()
                                .getSerializable("user");
                        setLanguageDateTo(model);
                        SharedPrefManager.setConvertionRight(getLifecycleActivity(),model);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

    private void  readyCountryNameFlagForSpinnerData() {
        langauagesModelArrayList = new ArrayList<>();
        LanguagesHelper languagesHelper = new LanguagesHelper(getLifecycleActivity());
        List<Languages> languages = new ArrayList<>();
        languagesList = new ArrayList<>();
        languagesList = languagesHelper.getAndParseLanguaues();
        // The list length is the smaller of the language count and the flag count, with language i
        // paired with flag i. For example, 100 languages and 120 flags gives 100 entries, and 130
        // languages and 120 flags gives 120 entries.
        if (languagesList.size() < Asset_Flages.flagSources.length) {
            countryNamesForSpinner = new String[languagesList.size()];
            countryFlagForSpinner = new String[languagesList.size()];
            for (int i = 0; i < languagesList.size(); i++) {
                langauagesModelArrayList.add(new LangauagesModel(Asset_Flages.flagSources[i], languagesList.get(i).name, languagesList.get(i).nativeName));
                countryNamesForSpinner[i] = languagesList.get(i).name;
                countryFlagForSpinner[i] = Asset_Flages.flagSources[i];
            }
        } else {
            countryNamesForSpinner = new String[Asset_Flages.flagSources.length];
            countryFlagForSpinner = new String[Asset_Flages.flagSources.length];
            for (int i = 0; i < Asset_Flages.flagSources.length; i++) {
                langauagesModelArrayList.add(new LangauagesModel(Asset_Flages.flagSources[i], languagesList.get(i).name, languagesList.get(i).nativeName));
                countryNamesForSpinner[i] = languagesList.get(i).name;
                countryFlagForSpinner[i] = Asset_Flages.flagSources[i];
            }
        }
    }

    /**
     * This always returns an empty string. The translation arrives asynchronously through
     * OkHttpHandler.onPostExecute, which calls setupResponse.
     */
    public String translateText(String inputText, String fromLang, String toLang) {
        String urlStr = "";
        // The keyboard is hidden first so that it is closed before the progress dialog appears.
        hideSoftKeyboard();
        // encode the whole query so characters like '&' or '#' stay part of the text
        String query;
        try {
            // For example, "a & b" encodes to "a+%26+b" and then becomes "a%20%26%20b". A literal
            // '+' in the input is already encoded as %2B, so the replace does not touch it.
            query = URLEncoder.encode(inputText.trim(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            query = inputText.trim().replace(" ", "%20");
        }
        // Speaking in the target language swaps sl and tl. Typed text and source-language speech
        // both use from to to.
        if (languageFromSelectionInput) {
            urlStr = com.mannan.translateapi.TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&" +
                    "sl=" + fromLang +
                    "&tl=" + toLang +
                    "&dt=t&q=" + query + "&ie=UTF-8&oe=UTF-8";
        } else if (languageToSelectionInput) {
            urlStr = com.mannan.translateapi.TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&" +
                    "sl=" + toLang +
                    "&tl=" + fromLang +
                    "&dt=t&q=" + query + "&ie=UTF-8&oe=UTF-8";
        } else {
            urlStr = com.mannan.translateapi.TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&" +
                    "sl=" + fromLang +
                    "&tl=" + toLang +
                    "&dt=t&q=" + query + "&ie=UTF-8&oe=UTF-8";
        }
        // Each call starts a new task. Several quick requests overlap, and each result is appended
        // when it finishes.
        new OkHttpHandler().execute(urlStr);
        return "";
    }

    public void hideSoftKeyboard() {
        // This depends on the fragment being attached and on etTextInput being bound, since both
        // supply what hideSoftInputFromWindow needs.
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                etTextInput.getWindowToken(), 0);
    }

    private void setupResponse(String output) {
        // The result is in the target language of the request. That is the source-side language
        // when the target-side microphone was used, and the target-side language otherwise.
        t1.setLanguage(Locale.forLanguageTag(languageToSelectionInput ? languageFromSelection : languageToSelection));
        // outputTranslatedString is set in onPostExecute just before this call. QUEUE_FLUSH drops
        // any speech still playing.
        t1.speak(outputTranslatedString, TextToSpeech.QUEUE_FLUSH, null);
        if (languageFromSelectionInput) {
            // In the from-to direction, the source flag and code come first, with the final
            // argument true.
            Translation translation = new Translation(translatedFromFlag, translatedToFlag, inputTranslatedString, outputTranslatedString, languageFromSelection, languageToSelection, true);
            translationList.add(translation);
        } else if (languageToSelectionInput) {
            // In the swapped direction, the target-side flag and code come first, with the final
            // argument false.
            Translation translation = new Translation(translatedToFlag, translatedFromFlag, inputTranslatedString, outputTranslatedString, languageToSelection, languageFromSelection, false);
            translationList.add(translation);
        } else {
            Translation translation = new Translation(translatedFromFlag, translatedToFlag, inputTranslatedString, outputTranslatedString, languageFromSelection, languageToSelection, true);
            translationList.add(translation);
        }
        if (translationList.size() > 0) {
            // The layout manager and the adapter are rebuilt over the whole list on every result,
            // rather than only notifying the adapter of the new item.
            dataRecyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
            // The replaced adapter's speech engine is released.
            if (translationAdapter != null) translationAdapter.shutdown();
            translationAdapter = new TranslationAdapter(getLifecycleActivity(), translationList);
            dataRecyclerView.setAdapter(translationAdapter);
            if (translationAdapter.getItemCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            // The expand arrow appears only once there are three or more entries.
            if (translationAdapter.getItemCount() > 2) {
                expandView.setVisibility(View.VISIBLE);
            } else {
                expandView.setVisibility(View.GONE);
            }
            // This scrolls to the newest entry, which is always appended at the end of
            // translationList.
            dataRecyclerView.scrollToPosition(translationList.size() - 1);

        } else {
            Toast.makeText(getLifecycleActivity(), "No translation found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's fields. onPreExecute and onPostExecute
     * run on the main thread, and doInBackground runs off it.
     */
    public class OkHttpHandler extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        OkHttpClient client = new OkHttpClient();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog cannot be cancelled. onPostExecute is the only place that dismisses it.
            progressDialog = new ProgressDialog(getLifecycleActivity(), R.style.AppCompatAlertDialogStyle);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle(Html.fromHtml("<font color ='#000000'>Converting your text</font>"));
            progressDialog.setMessage(Html.fromHtml("<font color ='#000000'>Please Wait...</font>"));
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
                // The response body is parsed as nested JSON arrays, and element [0][0][0] is
                // returned as the translation. Any network or parse error is printed, and the
                // method falls through to return null.
                JSONArray jsonArray = new JSONArray(response.body().string());
                JSONArray jsonArray1 = jsonArray.getJSONArray(0);
                JSONArray jsonArray2 = jsonArray1.getJSONArray(0);
                return "" + jsonArray2.getString(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            try {
                super.onPostExecute(string);
                progressDialog.dismiss();
                // The result is stored before setupResponse runs, because setupResponse speaks and
                // records outputTranslatedString rather than its parameter. A null result from a
                // failed request is stored as well.
                outputTranslatedString = string;
                setupResponse(string);
            } catch (Exception r) {

            }

        }
    }

    @Override
    public void onDestroy() {
        try {
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }
            if (translationAdapter != null) translationAdapter.shutdown();
            super.onDestroy();
        } catch (Exception r) {

        }
    }

    private void loadBanner(AdView adView, FragmentActivity requireActivity) {

        // This builds a default ad request and sizes the banner to the current screen width before
        // loading.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(requireActivity);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize(FragmentActivity requireActivity) {
        Display display = requireActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width is converted from pixels to density-independent units by truncation. For example,
        // 1080 px at density 2.75 gives 392 dp, which sizes the anchored adaptive banner for the
        // current orientation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity, adWidth);
    }
}
