/*
 * Runs a two-pane translation screen: the user types, speaks or receives source text, picks source
 * and target languages, and sends the text to TranslateAPI, whose result fills the second pane.
 * Language choices come from saved preferences or an en-GB fallback, change through
 * LanguageActivity results that are saved back, and the current source code drives translation,
 * speech recognition and speech output. Launch extras can prefill the source from an image
 * extraction or a saved favorite. Each pane can be copied, shared, spoken, cleared or saved as a
 * titled favorite in S2TextDatabase, whose lookups also set the favorite icons as text changes. A
 * banner or native ad may load at creation, and counters in Constants trigger interstitials on
 * some actions.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.listners.PurchaseListener;
import com.bravevan.appsol.techonologies.speaktotext.model.FavoriteModel;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.DBColumns;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mannan.translateapi.TranslateAPI;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TranslateActivity extends AppCompatActivity {
    private static final String TAG="Translation";
    /**
     * Request code used by startVoiceInput and matched in onActivityResult to read the speech
     * recognition results.
     */
    private static final int REQ_CODE = 1011;
    EditText originalText,convertedText;
    /**
     * Source language code passed to TranslateAPI, the speech recognizer and text to speech; this
     * initial value holds only until setDefaulLangFom applies a saved or en-GB model.
     */
    private String Language_FROM = "en";
    /**
     * Target language code, replaced the same way by setDefaulLangTo when a saved or en-GB model
     * is found.
     */
    private String Language_TO="hi_IN";
    /**
     * Whole model of the current source language, set only in setLanguageDateFrom; the favorites
     * dialog reads its name, flag and code, and it stays null if no source model was ever applied.
     */
    private LangauagesModel fromModel;
    /**
     * Single speech engine shared by both panes; its locale starts as UK once initialisation
     * succeeds and is reset on every speakText call.
     */
    private TextToSpeech t1;
    private ClipboardManager myClipboard;
    /**
     * Request codes for LanguageActivity; onActivityResult uses them to tell a target pick from a
     * source pick.
     */
    private static int LANAGUAGE_CODE_TO=100;
    private static int LANAGUAGE_CODE_FROM=1001,REQ_CODE_SPEECH_INPUT=110;
    TextView txtFrom,txtTo;
    ImageView imgFrom,imgTo;
    private FrameLayout adContainerView;
    private AdView fbAdView;
    private NativeAd nativeAd;
    private MyApplication myApplication;
    /**
     * Set by onAddFavorite just before the dialog opens: true saves the source pane, false the
     * target pane.
     */
    private boolean first;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.applyTheme(this, this);
        setContentView(R.layout.activity_translate);
        // init must run before the ad code because it binds the views and language fields the rest
        // of the screen relies on.
        init();
        // Any exception from ad setup is caught and dropped, so the screen still opens without
        // ads.
        try {

            // run() rather than start() executes the Runnable directly on the calling main thread,
            // so findViewById and addView here happen synchronously inside onCreate.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    FrameLayout adContainerView = findViewById(R.id.banner_container);
                    // Ads load only with a network connection and Constants.isAdsShowing set;
                    // otherwise the container is hidden and takes no space.
                    if (Constants.isNetworkConnectionAvailable(TranslateActivity.this) && Constants.isAdsShowing) {
                        // The IsBannerAd preference selects an adaptive banner; when it is false a
                        // small native ad is requested instead.
                        if (SharedPrefManager.getBooleanPrefVal(TranslateActivity.this, Constants.IsBannerAd)) {
                            // Initialization completion is not awaited; the banner is created,
                            // added and loaded right after this call.
                            MobileAds.initialize(TranslateActivity.this, new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {
                                }
                            });
                            com.google.android.gms.ads.AdView googleadView = new com.google.android.gms.ads.AdView(TranslateActivity.this);
                            googleadView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                            adContainerView.addView(googleadView);
                            loadBanner(googleadView);

                        } else {
                            AdLoader.Builder builder = new AdLoader.Builder(TranslateActivity.this, getResources().getString(R.string.native_advanced_unit_id));
                            builder.forNativeAd(
                                    new NativeAd.OnNativeAdLoadedListener() {
                                        @Override
                                        public void onNativeAdLoaded(NativeAd mnativeAd) {
                                            // You must call destroy on old nativeAd.
                                            if (nativeAd != null) {
                                                nativeAd.destroy();
                                            }
                                            // The new ad is kept in the field so that the next
                                            // load can destroy it.
                                            nativeAd = mnativeAd;
                                            NativeAdView adView = (NativeAdView) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.unified_ad_small, null);
                                            Constants.populateUnifiedNativeAdViewSmall(mnativeAd, adView);
                                            // Clearing first leaves exactly one ad view in the
                                            // container when a later load replaces an earlier one.
                                            adContainerView.removeAllViews();
                                            adContainerView.addView(adView);
                                        }
                                    });
                            // Native video ads start with sound on.
                            VideoOptions videoOptions = new VideoOptions.Builder()
                                    .setStartMuted(false)
                                    .build();
                            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                    .setVideoOptions(videoOptions)
                                    .build();
                            builder.withNativeAdOptions(adOptions);

                            // The AdListener overrides nothing, so a failed load just leaves the
                            // container unchanged.
                            AdLoader adLoader = builder.withAdListener(
                                    new AdListener() {
                                    })
                                    .build();

                            adLoader.loadAd(new AdRequest.Builder().build());
                        }

                    } else {
                        adContainerView.setVisibility(View.GONE);
                    }

                }
            }).run();
        } catch (Exception ex) {

        }
    }

    void init() {

        try {
            myApplication = (MyApplication) getApplicationContext();
        } catch (Exception ex) {
        }
        adContainerView = findViewById(R.id.banner_container);
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        convertedText = findViewById(R.id.second_et);
        originalText = findViewById(R.id.first_et);
        // Each edit re-checks the database so the source favorite icon shows whether this exact
        // text is already saved; empty text leaves the icon as it was.
        originalText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                ImageView favImg_first = findViewById(R.id.img_fav_first);
                S2TextDatabase database = S2TextDatabase.getInstance(TranslateActivity.this);
                if (!s.toString().equalsIgnoreCase("")) {
                    if (database.searchFavorite(s.toString())) {
                        favImg_first.setImageResource(R.drawable.btn_favourite);
                    } else {
                        favImg_first.setImageResource(R.drawable.btn_unfavourite);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same favorites check for the target pane, updating its own icon, so a translation
        // arriving in this pane also refreshes it.
        convertedText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                ImageView favImg_second = findViewById(R.id.img_fav_second);
                S2TextDatabase database = S2TextDatabase.getInstance(TranslateActivity.this);
                if (!s.toString().equalsIgnoreCase("")) {
                    if (database.searchFavorite(s.toString())) {
                        favImg_second.setImageResource(R.drawable.btn_favourite);
                    } else {
                        favImg_second.setImageResource(R.drawable.btn_unfavourite);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtFrom = findViewById(R.id.textFrom);
        imgFrom = findViewById(R.id.img_from);
        imgTo = findViewById(R.id.img_to);

        txtTo = findViewById(R.id.textTo);
        // The engine initialises asynchronously; the UK locale is set only when onInit reports a
        // status other than ERROR.
        t1 = new TextToSpeech(TranslateActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }
            }
        });
        // Source and target are restored before the launch extras are read, so a favorite's
        // language below can override the restored source.
        setDefaulLangFom();
        setDefaulLangTo();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The flag defaults to false, so any bundle without it is treated as a favorite
            // launch.
            boolean isTranslateFromImage = bundle.getBoolean("translate_from_image", false);
            if (!isTranslateFromImage) {
                String fav_from_lang = bundle.getString(DBColumns.Favorite.fav_from_lang.name());
                String fav_from_flag = bundle.getString(DBColumns.Favorite.fav_from_flag.name());
                String fav_from_code = bundle.getString(DBColumns.Favorite.fav_from_code.name());
                String fav_detail = bundle.getString(DBColumns.Favorite.fav_detail.name());
                // A favorite's source language is applied only if a listed language matches name,
                // flag and code; the flag is compared as String.valueOf(getImage()), the same form
                // showDialog stores, and the first match wins. With no match the restored source
                // stays, but the text is still filled in.
                ArrayList<LangauagesModel> arrayList = Constants.readyCountryNameFlagForSpinnerData(this);
                for (LangauagesModel model : arrayList) {
                    if (model.getLanguageName().equalsIgnoreCase(fav_from_lang)
                            && String.valueOf(model.getImage()).equalsIgnoreCase(fav_from_flag)
                            && model.getLangaugeCode().equalsIgnoreCase(fav_from_code)) {
                        setLanguageDateFrom(model);
                        break;
                    }
                }
                originalText.setText(fav_detail);
            } else {
                // Text extracted from an image goes into the source pane without changing either
                // language.
                String text = bundle.getString("extracted_text");
                originalText.setText(text);
            }
        }

        RelativeLayout translateBtnMain = findViewById(R.id.tranlate_btn_main);
        ClickShrinkUtils.applyClickShrink(translateBtnMain);


    }

    public void micBtnClick(View view) {
        // Runtime permission checks apply from API 23; older versions grant RECORD_AUDIO at
        // install, so recognition starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // doPermAudio returns false while it is asking, so this tap does not start
            // recognition; a tap after the grant does.
            if (doPermAudio()) {
                startVoiceInput();
            }
        } else {
            startVoiceInput();
        }
    }

    /**
     * The counter is bumped after translateLanguage is called, and onSuccess checks it modulo 3;
     * going from 2 to 3, for example, makes the successful result show an interstitial when ads
     * are on. Voice input translates without bumping it.
     */
    public void translateBtnClick(View view) {
        translateLanguage();
        Constants.ads_count_val++;
    }

    /**
     * Restores the saved source model; with none saved it looks up en-GB in the language list,
     * applies it and saves it so the next launch restores it. If en-GB is absent nothing is
     * applied and fromModel stays null.
     */
    void setDefaulLangFom() {
        LangauagesModel savedModel = new LangauagesModel();
        savedModel = SharedPrefManager.getSavedObjectFromPreference(TranslateActivity.this, Constants.MyPrefs, Constants.TRANSLATE_FROM_TEXT, LangauagesModel.class);
        if (savedModel == null) {
            ArrayList<LangauagesModel> allLanguages = Constants.readyCountryNameFlagForSpinnerData(this);
            LangauagesModel enModel = null;
            for (LangauagesModel model : allLanguages) {
                if (model.getLangaugeCode().equalsIgnoreCase("en-GB")) {
                    enModel = model;
                    break;
                }
            }
            if (enModel != null) {
                setLanguageDateFrom(enModel);
                SharedPrefManager.setTranslatioFromTextLan(this, enModel);
            }

        } else {
            setLanguageDateFrom(savedModel);

        }


    }

    /**
     * Same lookup for the target, saved under TRANSLATE_TO_TEXT, so with nothing saved both panes
     * start as en-GB.
     */
    void setDefaulLangTo() {
        LangauagesModel savedModel = SharedPrefManager.getSavedObjectFromPreference(TranslateActivity.this, Constants.MyPrefs, Constants.TRANSLATE_TO_TEXT, LangauagesModel.class);
        if (savedModel == null) {
            ArrayList<LangauagesModel> allLanguages = Constants.readyCountryNameFlagForSpinnerData(this);
            LangauagesModel enModel = null;
            for (LangauagesModel model : allLanguages) {
                if (model.getLangaugeCode().equalsIgnoreCase("en-GB")) {
                    enModel = model;
                    break;
                }
            }
            if (enModel != null) {
                setLanguageDateTo(enModel);
                SharedPrefManager.setTranslatioToTextLan(this, enModel);
            }

        } else {
            setLanguageDateTo(savedModel);

        }
    }

    /**
     * Label, flag image and code are updated together so the shown target and the code sent for
     * translation stay in step; unlike the source, no model field is kept.
     */
    void setLanguageDateTo(LangauagesModel model) {
        txtTo.setText(model.getLanguageName());
        imgTo.setImageResource(Constants.getResource(this, model.getImage()));
        Language_TO = model.getLangaugeCode();
    }

    /**
     * Also stores the whole model in fromModel; it writes no preference itself, so callers that
     * want the choice restored later save it separately.
     */
    void setLanguageDateFrom(LangauagesModel model) {
        txtFrom.setText(model.getLanguageName());
        imgFrom.setImageResource(Constants.getResource(this, model.getImage()));
        Language_FROM = model.getLangaugeCode();
        fromModel = model;
    }


    /**
     * Blank text only shows a toast; otherwise the current codes and text go to TranslateAPI.
     * Success writes into the target pane and so triggers its favorite check, while failure is
     * only logged, leaving the previous translation in place.
     */
    private void translateLanguage() {
        if (!originalText.getText().toString().equals("")) {
            TranslateAPI translateAPI = new TranslateAPI(Language_FROM, Language_TO, originalText.getText().toString());
            translateAPI.setTranslateListener(new TranslateAPI.TranslateListener() {
                @Override
                public void onSuccess(String translatedText) {
                    Log.d(TAG, "onSuccess: " + translatedText);
                    convertedText.setText(translatedText);
                    // An interstitial appears only when the translate counter is a multiple of 3
                    // at the time the result arrives, and only if ads are enabled.
                    if (Constants.ads_count_val % 3 == 0) {
                        if (Constants.isAdsShowing) {
                            myApplication.showIntersitial(TranslateActivity.this);
                        }

                    }

                }

                @Override
                public void onFailure(String ErrorText) {
                    Log.d(TAG, "onFailure: " + ErrorText);

                }
            });

        } else
            Toast.makeText(this, "Please Write Some thing to Translate", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive as a Serializable LangauagesModel under "user"; each is applied
        // and saved so it is restored on the next launch. A null Intent, as when the picker closes
        // without a choice, changes nothing.
        if (requestCode == LANAGUAGE_CODE_TO) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                LangauagesModel l = (LangauagesModel) bundle.getSerializable("user");
                setLanguageDateTo(l);
                SharedPrefManager.setTranslatioToTextLan(TranslateActivity.this, l);
            }
        } else if (requestCode == LANAGUAGE_CODE_FROM) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                LangauagesModel l = (LangauagesModel) bundle.getSerializable("user");
                setLanguageDateFrom(l);
                SharedPrefManager.setTranslatioFromTextLan(TranslateActivity.this, l);

            }
        } else if (requestCode == REQ_CODE) {

            if (data != null) {
                // The recognizer returns candidate transcriptions; only the first, its top match,
                // is used.
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);


                String resultStr = result.get(0).toString();


                // The recognized text replaces the pane, the caret moves to its end and the pane
                // takes focus before the text is translated straight away, with no Translate tap
                // needed.
                originalText.setText("");
                originalText.setText(resultStr);
                originalText.setSelection(originalText.getText().toString().length());

                originalText.requestFocus();
                translateLanguage();


            } else {
                // A null Intent, as when recognition is cancelled, only prompts the user to try
                // again.
                Toast.makeText(this, "Try again!", Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Returns true only if RECORD_AUDIO is already granted; otherwise it asks with request code 1
     * and returns false at once, before the user answers.
     */
    boolean doPermAudio() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO},1);
            return false;
        } else {
            return true;
        }

    }
    /**
     * Requests free-form recognition in the current source language; a device with no recognizer
     * activity gets a toast instead of a crash.
     */
    private void startVoiceInput() {


        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Language_FROM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try {
            startActivityForResult(intent, REQ_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Sorry your device not supported",
                    Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * The locale is set from the given code on every call because source and target share one
     * engine; QUEUE_FLUSH drops any speech still playing.
     */
    private void speakText(String text, String toLan) {
        t1.setLanguage(Locale.forLanguageTag(toLan));
        t1.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }


    /**
     * Actions sharing ads_count_val_other show an interstitial on every fifth use, counted across
     * copy, share, clear, target speech and favorites, and the count advances even when the action
     * then does nothing.
     */
    public void copyClick(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        String text;
        text = originalText.getText().toString();
        if (text.isEmpty())
            Toast.makeText(this, "No Text to copy", Toast.LENGTH_SHORT).show();

        else {
            ClipData myClip;
            // Replaces the primary clip with the source text as plain text labelled "text".
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Sends the source text through a chooser so the user picks the receiving app.
     */
    public void shareBtnClick(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        String text = originalText.getText().toString();
        if (text.isEmpty())
            Toast.makeText(this, "No text to share", Toast.LENGTH_SHORT).show();
        else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    /**
     * Speaks the source pane in the source language; unlike soundBtnClick2 it does not advance the
     * interstitial counter.
     */
    public void soundBtnClick(View view) {
        String text = originalText.getText().toString();
        if (!text.isEmpty())
            speakText(text, Language_FROM);
        else
            Toast.makeText(this, "Nothing to Speak", Toast.LENGTH_SHORT).show();

    }

    /**
     * Clearing an empty pane does nothing and shows no toast; clearing fires the text watcher,
     * which leaves the favorite icon unchanged for empty text.
     */
    public void deleteBtnClick(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        if (!originalText.getText().toString().isEmpty()) {
            originalText.setText("");
            Toast.makeText(this, "Text cleared", Toast.LENGTH_SHORT).show();
        }
    }

    public void deleteBtnClick2(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        if (!convertedText.getText().toString().isEmpty()) {
            convertedText.setText("");
            Toast.makeText(this, "Text cleared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Speaks the target pane using the target code.
     */
    public void soundBtnClick2(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        String text = convertedText.getText().toString();
        if (!text.isEmpty())
            speakText(text, Language_TO);
        else
            Toast.makeText(this, "Nothing to Speak", Toast.LENGTH_SHORT).show();
    }

    public void shareBtnClick2(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        String text = convertedText.getText().toString();
        if (text.isEmpty())
            Toast.makeText(this, "No text to share", Toast.LENGTH_SHORT).show();
        else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    public void copyClick2(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        String text;
        text = convertedText.getText().toString();
        if (text.isEmpty())
            Toast.makeText(this, "No Text to copy", Toast.LENGTH_SHORT).show();

        else {
            ClipData myClip;
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Both pickers get the same chechname extra; only the request code decides whether the result
     * sets the source or the target.
     */
    public void onFirstLanguageClick(View view) {
        Intent intent = new Intent(TranslateActivity.this, LanguageActivity.class);
        intent.putExtra(LanguageActivity.chechname, 1);
        startActivityForResult(intent, LANAGUAGE_CODE_FROM);
    }

    public void onSecondLanguageClick(View view) {
        Intent intent = new Intent(TranslateActivity.this, LanguageActivity.class);
        intent.putExtra(LanguageActivity.chechname, 1);
        startActivityForResult(intent, LANAGUAGE_CODE_TO);
    }

    public void backBtn(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            finish();

        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // stop halts any utterance in progress and shutdown frees the engine's resources.
        try {
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }
            super.onDestroy();
        } catch (Exception ex) {
        }
    }


    /**
     * The size is set before loadAd because the adaptive size depends on the current screen width.
     */
    private void loadBanner(com.google.android.gms.ads.AdView googleadView) {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        googleadView.setAdSize(adSize);

        // Start loading the ad in the background.
        googleadView.loadAd(adRequest);
    }

    /**
     * Converts the display width to dp for the adaptive banner: 1080 px at density 2.75 gives 1080
     * / 2.75 = 392.7, truncated to 392 dp.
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
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The tapped icon's id picks the pane; blank or whitespace-only text returns early, after the
     * ad counter has already advanced.
     */
    public void onAddFavorite(View view) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getApplicationContext();
            myApplication.showIntersitial(TranslateActivity.this);
        }
        if (view.getId() == R.id.img_fav_first) {
            first = true;
            if (originalText.getText().toString().trim().equalsIgnoreCase(""))
                return;
        } else {
            first = false;
            if (convertedText.getText().toString().trim().equalsIgnoreCase(""))
                return;
        }
        showDialog(TranslateActivity.this);


    }

    /**
     * Asks for a title and, on OK, saves a favorite for the pane chosen by first. A blank title
     * keeps the dialog open with a toast; a missing language model shows an error toast and the
     * dialog closes. On success the pane's icon is set to favourite directly.
     */
    private void showDialog(Context context) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.title_dialog);

        FrameLayout bannerLayout = dialog.findViewById(R.id.banner_container);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        EditText edtTitle = dialog.findViewById(R.id.edtInput);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("_tag", "one");
                if (!edtTitle.getText().toString().trim().equalsIgnoreCase("")) {
                    LangauagesModel langauagesModel_from = new LangauagesModel();
                    // The source is the language shown, which a favorite can set without saving it.
                    // The target comes from saved prefs: every pick and default of it is saved.
                    langauagesModel_from = fromModel;

                    LangauagesModel langauagesModel_to = new LangauagesModel();
                    langauagesModel_to = SharedPrefManager.getSavedObjectFromPreference(context, Constants.MyPrefs, Constants.TRANSLATE_TO_TEXT, LangauagesModel.class);

                    if (first) {
                        if (langauagesModel_from != null) {

                            // Stored fields are the trimmed title, today's date as day, short
                            // month and year in the default locale, the trimmed source text and
                            // the source language's name, flag as a string and code; the last
                            // three arguments are null.
                            FavoriteModel favoriteModel = new FavoriteModel(0, edtTitle.getText().toString().trim(),
                                    new SimpleDateFormat("dd MMM, yyyy").format(new Date()), originalText.getText().toString().trim(),
                                    langauagesModel_from.getLanguageName(), String.valueOf(langauagesModel_from.getImage()),
                                    langauagesModel_from.getLangaugeCode(), null, null, null);
                            S2TextDatabase database1 = S2TextDatabase.getInstance(context);
                            database1.addFavorite(favoriteModel);
                            ImageView favImg_first = findViewById(R.id.img_fav_first);
                            favImg_first.setImageResource(R.drawable.btn_favourite);
                            Toast.makeText(context, "Favorite added successfully!", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (langauagesModel_to != null) {
                            FavoriteModel favoriteModel = new FavoriteModel(0, edtTitle.getText().toString().trim(),
                                    new SimpleDateFormat("dd MMM, yyyy").format(new Date()), convertedText.getText().toString().trim(),
                                    langauagesModel_to.getLanguageName(), String.valueOf(langauagesModel_to.getImage()),
                                    langauagesModel_to.getLangaugeCode(), null, null, null);
                            S2TextDatabase database = S2TextDatabase.getInstance(context);
                            database.addFavorite(favoriteModel);
                            ImageView favImg_second = findViewById(R.id.img_fav_second);
                            favImg_second.setImageResource(R.drawable.btn_favourite);
                            Toast.makeText(context, "Favorite added successfully!", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                        }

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

        // Outside touches do not dismiss it; only OK with a valid title or Cancel close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Width and background are applied after show(), stretching the dialog to the screen
            // width.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_drawable);
        }
    }

    @Override
    public void onResume() {
        // A purchase reported through the application's listener shows the purchase dialog over
        // this activity; the listener is set again on every resume.
        super.onResume();
        ((MyApplication) getApplicationContext()).setListener(new PurchaseListener() {
            @Override
            public void onPurchased() {
                Constants.showPurchaseDialog(TranslateActivity.this, TranslateActivity.this);
            }
        });
    }


}
