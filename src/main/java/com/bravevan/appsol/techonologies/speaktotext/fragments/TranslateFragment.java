/*
 * Drives a two-pane translation screen: the upper EditText holds source text, typed or filled by a
 * speech recognizer, and the lower one receives the text delivered by TranslateAPI's listener. The
 * source and target language codes live in Language_FROM and Language_TO. They are restored from
 * SharedPrefManager during setup, replaced by results from LanguageActivity, and read by
 * translation, speech input and text-to-speech. Each pane has copy, share, clear and favorite
 * actions; favorites get a title in a dialog and are written to S2TextDatabase, and text watchers
 * keep each heart icon matched to that database. Interstitial and native ads appear only while
 * Constants.isAdsShowing is set.
 */
package com.bravevan.appsol.techonologies.speaktotext.fragments;

import android.Manifest;
import android.animation.Animator;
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
import android.view.inputmethod.InputMethodManager;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.activities.LanguageActivity;
import com.bravevan.appsol.techonologies.speaktotext.model.FavoriteModel;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mannan.translateapi.TranslateAPI;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * onCreateView inflates a layout chosen by theme and then calls init. init must run before any
 * click handler, because every handler reads views and fields assigned there.
 */
public class TranslateFragment extends Fragment {

    /**
     * Request codes passed to startActivityForResult when opening LanguageActivity.
     * onActivityResult sends a language returned under the FROM code to the upper pane and one
     * returned under the TO code to the lower pane.
     */
    private static int LANAGUAGE_CODE_FROM = 1001;
    private static int LANAGUAGE_CODE_TO = 100;
    private static final int REQ_CODE_SPEECH_INPUT = 110;
    /**
     * Request code for the speech recognizer started by startVoiceInput. Its result fills the
     * upper pane and starts a translation straight away.
     */
    private final static int REQ_CODE = 1011;
    private EditText convertedText, originalText;
    /**
     * Heart icons for the upper and lower panes. showDialog compares against fav by identity to
     * decide which saved language describes a new favorite.
     */
    private LottieAnimationView fav, favSecond;

    private static final String TAG = "Translation";
    /**
     * These are only starting values. setDefaulLangFom and setDefaulLangTo overwrite them during
     * init whenever a saved language or an en-GB list entry is found.
     */
    private String Language_FROM = "en";//default english
    private String Language_TO = "hi_IN";//default hindi


    private ClipboardManager myClipboard;

    /**
     * Text-to-speech engine, created in init and released in onDestroy. speakText switches its
     * language on every call.
     */
    private TextToSpeech t1;
    TextView txtFrom, txtTo;
    ImageView imgFrom, imgTo;
    private UnifiedNativeAd nativeAd;

    private FrameLayout adContainerView;
    private AdView fbAdView;
    private boolean first;

    MyApplication myApplication;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v;
        // The dark or light layout is chosen on each inflation. Both layouts must define the same
        // view ids, because init looks them up and uses them directly.
        if (Constants.isDarkTheme(getLifecycleActivity()))
            v = inflater.inflate(R.layout.activity_translate_dark, container, false);
        else
            v = inflater.inflate(R.layout.activity_translate, container, false);
        init(v);
        return v;
    }

    private void init(View v){
        try {
            // The cast assumes the application context is a MyApplication. Any exception thrown
            // here, by the cast or by the interstitial call, is dropped so the rest of setup still
            // runs.
            myApplication = (MyApplication) getLifecycleActivity().getApplicationContext();
            if (Constants.isAdsShowing)
                myApplication.showIntersitial((AppCompatActivity) getLifecycleActivity());
        }catch (Exception e){

        }
        adContainerView = v.findViewById(R.id.banner_container);
        myClipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        convertedText = v.findViewById(R.id.second_et);
        originalText = v.findViewById(R.id.first_et);
        fav = v.findViewById(R.id.img_fav_first);
        favSecond = v.findViewById(R.id.img_fav_second);

        LottieAnimationView imgCopyFirst = v.findViewById(R.id.img_copy_first);

        ImageView imgDeleteFirst = v.findViewById(R.id.img_delete_first);

        ImageView imgShareFirst = v.findViewById(R.id.img_share_first);

        LottieAnimationView imgCopySecond = v.findViewById(R.id.img_copy_second);

        ImageView imgDeleteSecond = v.findViewById(R.id.img_delete_second);

        ImageView imgShareSecond = v.findViewById(R.id.img_share_second);

        RelativeLayout firstlanguageBtn = v.findViewById(R.id.first_languageBtn);
        RelativeLayout secondLanguageBtn = v.findViewById(R.id.second_languageBtn);

        // Both language buttons open the same picker. Only the request code used in the two click
        // methods differs.
        firstlanguageBtn.setOnClickListener(view -> onFirstLanguageClick(firstlanguageBtn));
        secondLanguageBtn.setOnClickListener(view -> onSecondLanguageClick(secondLanguageBtn));

        ClickShrinkUtils.applyClickShrink(firstlanguageBtn);
        ClickShrinkUtils.applyClickShrink(secondLanguageBtn);
        ClickShrinkUtils.applyClickShrink(imgCopyFirst);
        ClickShrinkUtils.applyClickShrink(imgCopySecond);
        ClickShrinkUtils.applyClickShrink(imgDeleteFirst);
        ClickShrinkUtils.applyClickShrink(imgDeleteSecond);
        ClickShrinkUtils.applyClickShrink(imgShareFirst);
        ClickShrinkUtils.applyClickShrink(imgShareSecond);
        ClickShrinkUtils.applyClickShrink(fav);
        ClickShrinkUtils.applyClickShrink(favSecond);

        ImageView btnMic = v.findViewById(R.id.btn_mic);
        ImageView btnSound = v.findViewById(R.id.btn_sound);


        ClickShrinkUtils.applyClickShrink(btnMic);
        ClickShrinkUtils.applyClickShrink(btnSound);


        // Set on clicks

        btnMic.setOnClickListener(this::micBtnClick);

        btnSound.setOnClickListener(this::soundBtnClick2);

        imgCopyFirst.setOnClickListener(this::copyClick);

        imgDeleteFirst.setOnClickListener(this::deleteBtnClick);

        imgShareFirst.setOnClickListener(this::shareBtnClick);
        imgCopySecond.setOnClickListener(this::copyClick2);

        imgDeleteSecond.setOnClickListener(this::deleteBtnClick2);

        imgShareSecond.setOnClickListener(this::shareBtnClick2);
        // Both panes share onAddFavorite. The heart passed in later decides which preference key
        // showDialog reads.
        fav.setOnClickListener(view -> onAddFavorite(originalText, fav));

        favSecond.setOnClickListener(view -> onAddFavorite(convertedText, favSecond));

        RelativeLayout translateBtnMain = v.findViewById(R.id.tranlate_btn_main);
        ClickShrinkUtils.applyClickShrink(translateBtnMain);

        translateBtnMain.setOnClickListener(TranslateFragment.this::translateBtnClick);
        originalText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit and asks the database whether the whole current text is
                // stored as a favorite. Empty text leaves the icon unchanged, which is why the
                // clear buttons reset the heart themselves.
                LottieAnimationView imageFav = fav;
                S2TextDatabase s2TextDatabase =
                        S2TextDatabase.getInstance(getLifecycleActivity());
                if(!charSequence.toString().equalsIgnoreCase(""))
                {
                    if (s2TextDatabase.searchFavorite(charSequence.toString()))
                        imageFav.setImageResource(R.drawable.ic_favourite_selected);
                    else
                        imageFav.setImageResource(R.drawable.ic_favourite);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        convertedText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ImageView imageFav;
                // Looks up the lower heart by id on each edit. It is the same view as favSecond.
                imageFav = v.findViewById(R.id.img_fav_second);
                S2TextDatabase s2TextDatabase =
                        S2TextDatabase.getInstance(getLifecycleActivity());
                if(!charSequence.toString().equalsIgnoreCase(""))
                {
                    if (s2TextDatabase.searchFavorite(charSequence.toString()))
                        imageFav.setImageResource(R.drawable.ic_favourite_selected);
                    else
                        imageFav.setImageResource(R.drawable.ic_favourite);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        txtFrom= v.findViewById(R.id.textFrom);
        imgFrom= v.findViewById(R.id.img_from);
        imgTo= v.findViewById(R.id.img_to);
        txtTo= v.findViewById(R.id.textTo);




        // Once the engine reports a status other than ERROR, the callback sets a UK English voice.
        // speakText replaces that language on each call.
        t1 = new TextToSpeech(getLifecycleActivity(), status -> {
            if (status != TextToSpeech.ERROR) {
                t1.setLanguage(Locale.UK);
            }
        });

        // These calls must come after the lookups of txtFrom, imgFrom, txtTo and imgTo above,
        // because both methods write into those views.
        setDefaulLangFom();
        setDefaulLangTo();

    }


    /**
     * Applies a picked language to the upper pane. It sets the label, sets the flag drawable
     * resolved through Constants.getResource, and stores the code later sent to translation and
     * speech recognition.
     */
    void setLanguageDateFrom(LangauagesModel item){
        txtFrom.setText(item.getLanguageName());
        imgFrom.setImageResource(Constants.getResource(getLifecycleActivity(),item.getImage()));
        Language_FROM = item.getLangaugeCode();


    }

    private void translateLanguage() {

        // Only an exactly empty string is rejected here, so text made only of spaces is still sent
        // for translation.
        if (!originalText.getText().toString().equals("")) {

            hideSoftKeyboard(originalText);

            TranslateAPI t = new TranslateAPI(
                    Language_FROM,   //Source Language
                    Language_TO,     //Target Language
                    originalText.getText().toString());
            // Results arrive through this listener. On success the text replaces the lower pane,
            // which fires that pane's watcher and refreshes favSecond. A failure is only logged,
            // so the lower pane keeps its previous text.
            t.setTranslateListener(new TranslateAPI.TranslateListener() {
                @Override
                public void onSuccess(String translatedText) {
                    convertedText.setText(translatedText);
                }

                @Override
                public void onFailure(String ErrorText) {
                    Log.d(TAG, "onFailure: " + ErrorText);
                }
            });


        } else
            Toast.makeText(getLifecycleActivity(), "Please Write Some thing to Translate", Toast.LENGTH_SHORT).show();
    }
    /**
     * v must be a TextView; both callers pass an EditText. The text is trimmed for the emptiness
     * check but saved untrimmed.
     */
    public void onAddFavorite(View v, LottieAnimationView fav) {
        TextView tv = (TextView) v;
        if (!tv.getText().toString().trim().equalsIgnoreCase(""))
            showDialog(getLifecycleActivity(), fav, tv.getText().toString());
        else
            Toast.makeText(getLifecycleActivity(), "Please write some text", Toast.LENGTH_SHORT).show();
    }
    /**
     * Builds the title prompt for saving text as a favorite. The dialog's banner_container may
     * also host a native ad.
     */
    private void showDialog(Context context, LottieAnimationView fav, String text) {
        Dialog d = new Dialog(context);
        d.setContentView(R.layout.title_dialog);
        FrameLayout frameLayout = d.findViewById(R.id.banner_container);
        // The native ad loads only when a network connection exists and the ads flag is set.
        // Otherwise the container is hidden so it takes no space in the dialog.
        if (Constants.isNetworkConnectionAvailable(getLifecycleActivity())) {
            if(Constants.isAdsShowing){
                frameLayout.setVisibility(View.VISIBLE);
                AdLoader.Builder builder = new AdLoader.Builder(getLifecycleActivity(), getString(R.string.native_advanced_unit_id));
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad layout follows the current theme. Adding it replaces anything
                        // already in the container.
                        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(Constants.isDarkTheme(getLifecycleActivity()) ? R.layout.unified_ad_dark : R.layout.unified_ad, null);
                        Constants.populateUnifiedNativeAdView(nativeAd, nativeAdView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(nativeAdView);
                    }
                });
                // Video ads in the native slot start with sound on.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader1 = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                }).build();

                adLoader1.loadAd(new AdRequest.Builder().build());
            }else{
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        Button btnCancel = d.findViewById(R.id.btnCancel);
        Button btnOk = d.findViewById(R.id.btnOk);
        EditText edtTitle = d.findViewById(R.id.edtInput);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("_tag", "one");
                // A blank title keeps the dialog open and shows a prompt. A non-blank title always
                // dismisses the dialog, whether or not the favorite was saved.
                if (!edtTitle.getText().toString().trim().equalsIgnoreCase("")) {
                    Log.i("_tag_text", edtTitle.getText().toString());
                    // The favorite's language fields come from the pane's saved language (from for
                    // the upper pane, to for the lower). When that preference is absent nothing is
                    // saved and only an error toast is shown.
                    LangauagesModel langauagesModel = SharedPrefManager.getSavedObjectFromPreference(context, Constants.MyPrefs, fav == TranslateFragment.this.fav ? Constants.TRANSLATE_FROM_TEXT : Constants.TRANSLATE_TO_TEXT, LangauagesModel.class);
                    if (langauagesModel != null) {
                        // The date is formatted in the device's default locale as day, short month
                        // name and year. The flag image id is stored as a String.
                        FavoriteModel f = new FavoriteModel(0,
                                edtTitle.getText().toString().trim(),
                                new SimpleDateFormat("dd MMM, yyyy").format(new Date()),
                                text, langauagesModel.getLanguageName(),
                                String.valueOf(langauagesModel.getImage()),
                                langauagesModel.getLangaugeCode(), null, null, null);
                        S2TextDatabase db = S2TextDatabase.getInstance(context);
                        db.addFavorite(f);
                        fav.setAnimation(R.raw.heart_fav);
                        // Listeners left on this heart by earlier saves are removed first, so one
                        // save produces exactly one toast and one icon change.
                        fav.removeAllAnimatorListeners();
                        fav.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Toast.makeText(context, "Favorite added successfully!", Toast.LENGTH_SHORT).show();
                                fav.setImageResource(R.drawable.ic_favourite_selected);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        fav.playAnimation();
                    } else {
                        Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                    }
                    d.dismiss();
                } else {
                    Toast.makeText(context, "Please enter title to continue", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        // Touches outside the dialog do not close it; Cancel, or OK with a title, does.
        d.setCanceledOnTouchOutside(false);
        d.show();
        Window window = d.getWindow();
        if (window != null) {
            // The width and height are applied after show() so they act on the dialog's live
            // window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.bg_drawable);
        }
    }

    /**
     * resultCode is not checked. A result is applied whenever data is non-null (for speech, when it
     * also holds results), and a null intent is skipped silently. The language picker returns the
     * chosen LangauagesModel as the Serializable extra "user".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        //Language To
        if (requestCode == LANAGUAGE_CODE_TO) {

            if (data != null) {
                // getExtras is assumed to be non-null whenever data is. The Serializable extra
                // "user" is cast directly to LangauagesModel.
                Bundle bundle = data.getExtras();
                LangauagesModel model = (LangauagesModel) bundle.getSerializable("user");
                setLanguageDateTo(model);
                // Persisting the choice lets setDefaulLangTo restore it the next time the view is
                // created.
                SharedPrefManager.setTranslatioToTextLan(getLifecycleActivity(), model);
            }
        } else if (requestCode == LANAGUAGE_CODE_FROM) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                LangauagesModel model = (LangauagesModel) bundle.getSerializable("user");
                setLanguageDateFrom(model);
                SharedPrefManager.setTranslatioFromTextLan(getLifecycleActivity(), model);
            }
        } else if (requestCode == REQ_CODE) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // A recognizer that heard nothing (or was cancelled) sends no results.
                if (result == null || result.isEmpty()) return;
                // The recognizer ranks its candidates, and the first one is taken as the best
                // match.
                String s = result.get(0).toString();
                // The field is emptied and then filled, the cursor is moved to the end and the
                // field is focused. The new text is then translated at once, without a press of
                // the translate button.
                originalText.setText("");
                originalText.setText(s);
                originalText.setSelection(originalText.getText().toString().length());
                originalText.requestFocus();

                translateLanguage();
            } else {
                Toast.makeText(getLifecycleActivity(), "Try again!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it requests the permission
     * with request code 1 and returns false, so the tap that triggered the request does not start
     * recognition; the user taps again after granting.
     */
    boolean doPermAudio() {


        if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {


            ActivityCompat.requestPermissions(getLifecycleActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Showing google speech input dialog
     */
    private void startVoiceInput() {

        // Requests free-form recognition in the source language, with Language_FROM passed as the
        // language. The prompt text is shown in the recognizer's UI.
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Language_FROM);

        i.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Need to speak");

        // On a device with no activity that handles the recognizer intent, the user gets a toast
        // instead of a crash.
        try {
            startActivityForResult(i, REQ_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getLifecycleActivity(), "Sorry your device not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Method for Speaking String

    private void speakText(String text, String langCode) {
        // The language is set on every call from the given code. QUEUE_FLUSH stops anything still
        // being spoken and starts this text at once.
        t1.setLanguage(Locale.forLanguageTag(langCode));
        t1.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }



    //Btn Clicks Events Starts

    // Copy Click

    public void copyClick(View v) {

        // Copies the upper pane. v is the copy button itself, a LottieAnimationView, so it can
        // play the copy animation and then show its static icon again.
        String textCopy = originalText.getText().toString();


        if (textCopy.isEmpty())
            Toast.makeText(getLifecycleActivity(), "No Text to copy", Toast.LENGTH_SHORT).show();
        else {

            v = (LottieAnimationView) v;

            ((LottieAnimationView) v).setAnimation(R.raw.copy_anim);
            View finalV = v;
            ((LottieAnimationView) v).addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ((LottieAnimationView) finalV).setImageResource(R.drawable.ic_copy);


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ((LottieAnimationView) v).playAnimation();
            // The clipboard receives the text under the label "text" right away, without waiting
            // for the animation to finish.
            ClipData myClip = ClipData.newPlainText("text", textCopy);
            myClipboard.setPrimaryClip(myClip);


            Toast.makeText(getLifecycleActivity(), "Text Copied", Toast.LENGTH_SHORT).show();
        }
    }


    //Share

    public void shareBtnClick(View v) {
        // Sends the upper text through a chooser, so the user picks the target app each time even
        // if a default exists.
        String textToShare = originalText.getText().toString();

        if (textToShare.isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "No text to share", Toast.LENGTH_SHORT).show();
        } else {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }


    // SOund

    public void soundBtnClick(View view) {
        String textToSpeak = originalText.getText().toString();
        // Only empty text is refused; text made of whitespace is still passed to the engine.
        if (!textToSpeak.isEmpty())
            speakText(textToSpeak, Language_TO);

        else
            Toast.makeText(getLifecycleActivity(), "Nothing to Speak", Toast.LENGTH_SHORT).show();
    }

    // Delete btn click

    public void deleteBtnClick(View v) {
        // The heart is reset before clearing because the watcher ignores empty text. Without this,
        // an empty pane would keep a selected icon.
        fav.setImageResource(R.drawable.ic_favourite);
        if (!originalText.getText().toString().isEmpty()) {
            originalText.setText("");
            Toast.makeText(getLifecycleActivity(), "Text cleared", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getLifecycleActivity(), "No text to clear", Toast.LENGTH_SHORT).show();
    }


    //Delete Bottom


    public void deleteBtnClick2(View v) {
        // Same reset as deleteBtnClick, applied to the lower pane and favSecond.
        favSecond.setImageResource(R.drawable.ic_favourite);
        if (!convertedText.getText().toString().isEmpty()) {
            convertedText.setText("");
            Toast.makeText(getLifecycleActivity(), "Text cleared", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getLifecycleActivity(), "No text to clear", Toast.LENGTH_SHORT).show();
    }


    //Second Sound

    public void soundBtnClick2(View view) {
        // Speaks the translation using the target code, Language_TO.
        String textToSpeak = convertedText.getText().toString();
        if (!textToSpeak.isEmpty())
            speakText(textToSpeak, Language_TO);

        else
            Toast.makeText(getLifecycleActivity(), "Nothing to Speak", Toast.LENGTH_SHORT).show();
    }


    //Share Bottom

    public void shareBtnClick2(View v) {
        // Same chooser share as shareBtnClick, applied to the translated text.
        String textToShare = convertedText.getText().toString();

        if (textToShare.isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "No text to share", Toast.LENGTH_SHORT).show();
        } else {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }

    // Copy Bottom

    public void copyClick2(View v) {

        // Same animation and clipboard sequence as copyClick, applied to the lower pane.
        String textCopy2 = convertedText.getText().toString();


        if (textCopy2.isEmpty())
            Toast.makeText(getLifecycleActivity(), "No Text to copy", Toast.LENGTH_SHORT).show();
        else {

            v = (LottieAnimationView) v;

            ((LottieAnimationView) v).setAnimation(R.raw.copy_anim);
            View finalV = v;
            ((LottieAnimationView) v).addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ((LottieAnimationView) finalV).setImageResource(R.drawable.ic_copy);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ((LottieAnimationView) v).playAnimation();
            ClipData myClip = ClipData.newPlainText("text", textCopy2);
            myClipboard.setPrimaryClip(myClip);


            Toast.makeText(getLifecycleActivity(), "Text Copied", Toast.LENGTH_SHORT).show();
        }
    }



    //Choose Language From

    public void onFirstLanguageClick(View v) {
        Intent intent = new Intent(getLifecycleActivity(), LanguageActivity.class);
        // Both buttons give LanguageActivity the same chechname extra, so the request code is the
        // only thing that tells the two results apart.
        intent.putExtra(LanguageActivity.chechname, 1);
        startActivityForResult(intent, LANAGUAGE_CODE_FROM);

    }


    //Choose Lanuage To


    public void onSecondLanguageClick(View v) {
        Intent intent = new Intent(getLifecycleActivity(), LanguageActivity.class);
        intent.putExtra(LanguageActivity.chechname, 1);
        startActivityForResult(intent, LANAGUAGE_CODE_TO);
    }

    @Override
    public void onDestroy() {
        // The engine is stopped and shut down so its resources are released together with the
        // fragment, and then super.onDestroy runs.
        try {
            // Don't forget to shutdown tts!
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }
            super.onDestroy();
        } catch (Exception e) {

        }
    }

    //Speaking Btn click


    public void micBtnClick(View v) {

        // Before Android M, permissions are granted at install time, so recognition starts
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (doPermAudio()) {
                startVoiceInput();
            }
        } else {
            startVoiceInput();

        }

    }


    public void translateBtnClick(View view) {
        translateLanguage();
        // Constants.ads_count_val is static, so the count carries across fragment instances.
        // Starting from 0, clicks one to four raise it to 4, and the fifth sees 4 > 3, may show an
        // interstitial and resets it to 0. The counter resets even when ads are off, and the
        // translation always starts before any ad.
        if (Constants.ads_count_val > 3) {
            if(Constants.isAdsShowing)
                myApplication.showIntersitial((AppCompatActivity) getLifecycleActivity());
            Constants.ads_count_val = 0;
        } else {
            Constants.ads_count_val++;
        }
    }
    /**
     * Restores the upper pane's language, and a saved preference takes priority. Otherwise the
     * language list is scanned for the code en-GB, ignoring case, and that entry is applied and
     * saved. If no entry matches, Language_FROM stays "en" and the label and flag keep what the
     * layout set.
     */
    private void setDefaulLangFom(){
        LangauagesModel langauagesModel=new LangauagesModel();
         langauagesModel = SharedPrefManager.getSavedObjectFromPreference(getLifecycleActivity(),Constants.MyPrefs,Constants.TRANSLATE_FROM_TEXT,LangauagesModel.class);
        if(langauagesModel==null) {
            ArrayList<LangauagesModel> languageList = Constants.readyCountryNameFlagForSpinnerData(getLifecycleActivity());
            LangauagesModel langauage = null;
            for (LangauagesModel langauagesModel_value : languageList) {
                if (langauagesModel_value.getLangaugeCode().equalsIgnoreCase("en-GB")) {
                    langauage = langauagesModel_value;
                    break;
                }
            }
            if (langauage != null) {
                setLanguageDateFrom(langauage);
                SharedPrefManager.setTranslatioFromTextLan(getLifecycleActivity(), langauage);
            }
        }else{
            setLanguageDateFrom(langauagesModel);
        }
    }

    /**
     * Mirrors setDefaulLangFom for the lower pane. Its fallback is also en-GB, so on first launch
     * both panes show the same language. If no entry matches, Language_TO keeps "hi_IN".
     */
    private void setDefaulLangTo(){
        LangauagesModel langauagesModel = SharedPrefManager.getSavedObjectFromPreference(getLifecycleActivity(), Constants.MyPrefs, Constants.TRANSLATE_TO_TEXT, LangauagesModel.class);
        if(langauagesModel==null) {
            ArrayList<LangauagesModel> languageList = Constants.readyCountryNameFlagForSpinnerData(getLifecycleActivity());
            LangauagesModel langauage = null;
            for (LangauagesModel langauagesModel_value : languageList) {
                if (langauagesModel_value.getLangaugeCode().equalsIgnoreCase("en-GB")) {
                    langauage = langauagesModel_value;
                    break;
                }
            }
            if (langauage != null) {
                setLanguageDateTo(langauage);
                SharedPrefManager.setTranslatioToTextLan(getLifecycleActivity(), langauage);
            }
        }else{
            setLanguageDateTo(langauagesModel);
        }
    }


    /**
     * Lower-pane counterpart of setLanguageDateFrom. The code it stores is used both for
     * translation and for text-to-speech.
     */
    private void setLanguageDateTo(LangauagesModel item){
        txtTo.setText(item.getLanguageName());
        imgTo.setImageResource(Constants.getResource(getLifecycleActivity(), item.getImage()));
        Language_TO = item.getLangaugeCode();
    }


    /**
     * Uses the given view's window token to tell the input method which window's keyboard to hide.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getLifecycleActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    //Admob banner ad
    private void loadBanner(
            com.google.android.gms.ads.AdView adView,
            FragmentActivity c) {
        // Builds a plain request, sizes the AdMob view as an anchored adaptive banner, then loads
        // it. The size must be set before loadAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(getAdSize(c));
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize(FragmentActivity c) {
        Display display = c.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing the width in pixels by the density gives dp. For example, a 1080 px wide screen
        // at density 2.75 gives 392.7, truncated to 392 dp, and AdSize uses that width to compute
        // the banner height for the current orientation.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(c, adWidth);
    }

}
