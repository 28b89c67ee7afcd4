/*
 * Runs a screen where the user dictates or types text into one field, hears it read aloud, copies,
 * shares or clears it, and can save it as a titled favorite. onCreateView inflates the layout and
 * hands it to init, which wires every button and restores the chosen language from
 * SharedPrefManager, falling back to the en-GB entry and saving it. The field speak_Code holds the
 * current language tag and drives both the speech recognizer and the TextToSpeech locale. Voice
 * results and picks from LanguageActivity both come back through onActivityResult, told apart by
 * request code. A TextWatcher checks S2TextDatabase on each edit to switch the heart icon, and
 * saving a favorite goes through a dialog that may also load a native ad.
 */
package com.bravevan.appsol.techonologies.speaktotext.fragments;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class STTFragment extends Fragment {

    /**
     * Views bound in init; they stay null when init runs without an attached activity, so the
     * click handlers assume init succeeded.
     */
    ImageView soundMicBtn, countryImageView, textToSpeak;
    TextView contryNameTv;
    EditText speak2textEt;
    /**
     * Request code for the speech recognizer, matched by the first case in onActivityResult.
     */
    private static final int REQ_CODE = 10101;
    /**
     * Text-to-speech engine created in init and released in onDestroy; every spoken output goes
     * through setupResponse.
     */
    private TextToSpeech t1;
    /**
     * Request code for LanguageActivity; because it is not final, onActivityResult matches the
     * literal 100, so both must change together.
     */
    private static int LANAGUAGE_CODE = 100;
    /**
     * Language tag shared by speech input and speech output; it keeps "en-GB" until
     * setLanguageDate stores the saved or picked language.
     */
    private String speak_Code = "en-GB";
    private ClipboardManager myClipboard;
    private UnifiedNativeAd nativeAd = null;
    MyApplication myApplication;
    LottieAnimationView fav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_speak2_text, container, false);
        init(rootView);
        return rootView;
    }

    /**
     * Does nothing when the fragment has no activity, which leaves every view field and t1 null.
     */
    private void init(View viewRoot) {
        if (getLifecycleActivity() != null) {
            try {
                // A failed cast is swallowed, so myApplication can stay null.
                myApplication = (MyApplication) getLifecycleActivity().getApplicationContext();
            } catch (Exception e) {
            }
            soundMicBtn = viewRoot.findViewById(R.id.soundMicBtn);
            textToSpeak = viewRoot.findViewById(R.id.img_speak);
            countryImageView = viewRoot.findViewById(R.id.img_country);
            contryNameTv = viewRoot.findViewById(R.id.countryName);
            speak2textEt = viewRoot.findViewById(R.id.speak2textEt);

            myClipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            // The engine starts asynchronously; the callback sets the UK locale only after a
            // successful start, and setupResponse replaces that locale with speak_Code before each
            // utterance.
            t1 = new TextToSpeech(getLifecycleActivity(), status -> {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }
            });
            // Speaks at 0.8 times the normal rate.
            t1.setSpeechRate(0.8f);

            // The mic-styled button reads the field aloud; recording is started from textToSpeak
            // instead.
            soundMicBtn.setOnClickListener(this::soundBtnClick);

            //copy button
            LottieAnimationView copy = viewRoot.findViewById(R.id.img_copy);
            ImageView delete = viewRoot.findViewById(R.id.img_delete);
            ImageView share = viewRoot.findViewById(R.id.img_share);
            copy.setOnClickListener(this::copyClick);
            delete.setOnClickListener(this::deleteBtnClick);
            share.setOnClickListener(this::shareBtnClick);
            // Gives each button a shrink-on-press effect.
            ClickShrinkUtils.applyClickShrink(textToSpeak);
            ClickShrinkUtils.applyClickShrink(soundMicBtn);
            ClickShrinkUtils.applyClickShrink(copy);
            ClickShrinkUtils.applyClickShrink(delete);
            ClickShrinkUtils.applyClickShrink(share);


            // language button ...
            RelativeLayout languageButton = viewRoot.findViewById(R.id.language_btn);
            languageButton.setOnClickListener(this::languageBtnClick);
            ClickShrinkUtils.applyClickShrink(languageButton);

            // A saved language wins; otherwise the en-GB entry from the built-in list is shown and
            // persisted so later reads, including the favorite dialog, find it.
            LangauagesModel savedObjectFromPreference = null;
            if (getLifecycleActivity() != null) {
                savedObjectFromPreference = SharedPrefManager.getSavedObjectFromPreference(getLifecycleActivity(), Constants.MyPrefs, Constants.SPEAK_TO_TEXT, LangauagesModel.class);
            }
            if (savedObjectFromPreference == null) {
                LangauagesModel english = null;
                // Takes the first entry whose code matches "en-GB", ignoring case; if none
                // matches, nothing is shown or saved and speak_Code keeps its default.
                for (LangauagesModel item : Constants.readyCountryNameFlagForSpinnerData(getLifecycleActivity())) {
                    if (item.getLangaugeCode().equalsIgnoreCase("en-GB")) {
                        english = item;
                        break;
                    }
                }
                if (english != null) {
                    setLanguageDate(english);
                    SharedPrefManager.setSpeakToTextLan(getLifecycleActivity(), english);
                }
            } else {
                setLanguageDate(savedObjectFromPreference);
            }

            // textToSpeak runs micBtnClick: voice input when ACTIVITY_NAME is true (STT tab),
            // otherwise it speaks like soundBtnClick and also increments Constants.ads_count_val.
            textToSpeak.setOnClickListener(this::micBtnClick);

            ////////////////////favourite portion////////////////////////////////////////////////////
            fav = viewRoot.findViewById(R.id.img_fav);
            ClickShrinkUtils.applyClickShrink(fav);

            // The single database instance used by the watcher to look up whether the current text
            // is already a favorite.
            S2TextDatabase db = S2TextDatabase.getInstance(getLifecycleActivity());
            speak2textEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is skipped, so clearing the field never resets the heart;
                    // deleteBtnClick resets it explicitly for that reason.
                    if (!s.toString().equalsIgnoreCase("")) {
                        // Runs a database lookup on every keystroke, with the whole current text
                        // as the key.
                        if (db.searchFavorite(s.toString())) {
                            fav.setImageResource(R.drawable.btn_favourite);
                        } else {
                            fav.setImageResource(R.drawable.btn_unfavourite);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            fav.setOnClickListener(this::onAddFavorite);
        }
    }


    /**
     * Updates the flag, the language name and speak_Code together; skipped entirely when the
     * activity is gone.
     */
    private void setLanguageDate(LangauagesModel savedObjectFromPreference) {
        if (getLifecycleActivity() != null) {
            countryImageView.setImageResource(Constants.getResource(getLifecycleActivity(), savedObjectFromPreference.getImage()));
            contryNameTv.setText(savedObjectFromPreference.getLanguageName());
            speak_Code = savedObjectFromPreference.getLangaugeCode();
        }
    }

    /**
     * The counter is incremented before the branch, so a tap counts in both modes. A true
     * ACTIVITY_NAME argument starts recording and returns early; a missing or false argument reads
     * the text aloud.
     */
    public void micBtnClick(View view) {
        Constants.ads_count_val++;
        if (getArguments() != null && getArguments().getBoolean(Constants.ACTIVITY_NAME)) {
            // Recording starts only when the permission is already granted.
            if (doPermAudio()) startVoiceInput();
            return;
        }
        String str = speak2textEt.getText().toString();
        if (!str.isEmpty()) {
            setupResponse(str);
        } else {
            Toast.makeText(getLifecycleActivity(), "Nothing to Speak", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it asks for it with
     * request code 1 and returns false, so the tap that triggers the request does not start
     * recording.
     */
    boolean doPermAudio() {
        if (getLifecycleActivity() != null) {
            if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getLifecycleActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Asks any installed recognizer for free-form speech in the speak_Code language; a device
     * without one lands in the catch block and shows a toast.
     */
    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speak_Code);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try {
            startActivityForResult(intent, REQ_CODE);

        } catch (ActivityNotFoundException a) {
            Toast.makeText(getLifecycleActivity(),
                    "Sorry your device not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * resultCode is not checked: the presence of data decides whether anything changes.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE: {
                if (data != null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(
                                    RecognizerIntent.EXTRA_RESULTS);
                    // A recognizer that heard nothing (or was cancelled) sends no results; the text
                    // is kept.
                    if (result == null || result.isEmpty()) break;
                    // Uses only the first, most likely transcript and replaces the whole field
                    // with it.
                    String strSpeech2Text = result.get(0).toString();
                    speak2textEt.setText("");
                    speak2textEt.setText(strSpeech2Text);
                    // Puts the cursor at the end of the new text, for example position 11 for
                    // "hello world", so typing continues after the dictation.
                    speak2textEt.setSelection(speak2textEt.getText().toString().length());
                    speak2textEt.requestFocus();
                }
            }
            break;


            // Result from LanguageActivity: the chosen language arrives as a Serializable under
            // "user". It is shown and persisted, so the favorite dialog and the next launch see
            // the same choice.
            case 100: {
                if (data != null) {
                    LangauagesModel langaugesModel = (LangauagesModel) data.getExtras().getSerializable("user");
                    setLanguageDate(langaugesModel);
                    SharedPrefManager.setSpeakToTextLan(getLifecycleActivity(), langaugesModel);
                }
            }
            break;
        }
    }

    private void setupResponse(String resTxt) {
        // Converts the stored tag, such as "en-GB", to a Locale on each call so a language change
        // applies to the next utterance.
        t1.setLanguage(Locale.forLanguageTag(speak_Code));
        // QUEUE_FLUSH cuts off anything still being spoken, so repeated taps restart speech
        // instead of queuing it.
        t1.speak(resTxt, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Expects the clicked view to be a LottieAnimationView; only the copy button is wired to this
     * handler.
     */
    public void copyClick(View view) {
        String tex = speak2textEt.getText().toString();
        if (tex.isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "No Text to copy", Toast.LENGTH_SHORT).show();
        } else {
            LottieAnimationView copy = (LottieAnimationView) view;
            // Plays the copy animation once, then the end listener puts the static copy icon back.
            copy.setAnimation(R.raw.copy_anim);
            copy.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ((LottieAnimationView) view).setImageResource(R.drawable.btn_copy_text);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The clipboard write and toast happen right away and do not wait for the animation.
            copy.playAnimation();
            ClipData myClip;
            // "text" is only the clip label; the clipboard content is the field's full text.
            myClip = ClipData.newPlainText("text", tex);
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(getLifecycleActivity(), "Text Copied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the field aloud with the current language, or shows a toast when it is empty.
     */
    public void soundBtnClick(View view) {
        String str = speak2textEt.getText().toString();
        if (!str.isEmpty()) {
            setupResponse(str);
        } else {
            Toast.makeText(getLifecycleActivity(), "Nothing to Speak", Toast.LENGTH_SHORT).show();
        }
    }


    public void deleteBtnClick(View view) {
        // The heart is reset before the empty check, so it ends up unfavourite even when there was
        // nothing to clear.
        fav.setImageResource(R.drawable.btn_unfavourite);

        String str = speak2textEt.getText().toString();
        if (!str.isEmpty()) {
            // Clearing fires the TextWatcher with empty text, which it ignores, so the line above
            // is what updates the icon.
            speak2textEt.setText("");
            Toast.makeText(getLifecycleActivity(), "Text cleared", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getLifecycleActivity(), "No text to clear", Toast.LENGTH_SHORT).show();
        }

    }

    public void shareBtnClick(View view) {
        String str = speak2textEt.getText().toString();
        if (str.isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "No text to share", Toast.LENGTH_SHORT).show();
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, str);

            // Wraps the send intent in a chooser so the user picks the target app each time.
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        }
    }

    public void languageBtnClick(View view) {
        Intent intent = new Intent(getLifecycleActivity(), LanguageActivity.class);
        // The extra value 1 is passed to LanguageActivity under its chechname key.
        intent.putExtra(LanguageActivity.chechname, 1);
        try {
            startActivityForResult(intent, LANAGUAGE_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getLifecycleActivity(),
                    "Sorry! Your device not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Stops any speech in progress and then shuts the engine down so it is released with the
     * fragment. Any exception is swallowed, including one from super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }
            super.onDestroy();
        } catch (Exception e) {

        }
    }
    /////////////////////favourite portion////////////////////////////

    public void onAddFavorite(View view) {

        // Whitespace-only text counts as empty, so no dialog opens for it.
        if (!speak2textEt.getText().toString().trim().equalsIgnoreCase("")) {
            showDialog(getLifecycleActivity());
        } else {
            Toast.makeText(getLifecycleActivity(), "Please write some text", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the title dialog for the current text. Ok saves the favorite and Cancel
     * just closes the dialog.
     */
    private void showDialog(Context context) {
        //Creating the title dialog
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.title_dialog);

        //adds initialization
        FrameLayout frameLayout = dialog.findViewById(R.id.banner_container);
        // The ad slot is shown only when the network is up and Constants.isAdsShowing is set;
        // otherwise it is collapsed with GONE so it takes no space.
        if (Constants.isNetworkConnectionAvailable(getLifecycleActivity()) && Constants.isAdsShowing) {
            frameLayout.setVisibility(View.VISIBLE);

            AdLoader.Builder builder = new AdLoader.Builder(getLifecycleActivity(), getString(R.string.native_advanced_unit_id));
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            // Each loaded ad is inflated into a fresh view and replaces whatever
                            // the container held.
                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.unified_ad, null);

                            Constants.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }

                    });
            // Video ads start with sound on.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(false)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        EditText edtInput = dialog.findViewById(R.id.edtInput);

        // An empty title keeps the dialog open with a toast; any non-empty title closes it,
        // whether or not the save succeeds.
        btnOk.setOnClickListener(view -> {
            Log.i("_tag", "one");
            if (!edtInput.getText().toString().trim().equalsIgnoreCase("")) {
                Log.i("_tag_text", edtInput.getText().toString());
                // The language is read from preferences rather than from speak_Code; both are
                // updated together by setLanguageDate callers, so they normally agree.
                LangauagesModel savedObjectFromPreference = SharedPrefManager.getSavedObjectFromPreference(context, Constants.MyPrefs,
                        Constants.SPEAK_TO_TEXT, LangauagesModel.class);
                if (savedObjectFromPreference != null) {

                    // Formats the save date as two-digit day, short month name and four-digit
                    // year, using the device locale.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");

                    // The id is 0, the title and text are trimmed, the flag resource is stored as
                    // its number in text form, and the last three fields are null.
                    FavoriteModel favoriteModel = new FavoriteModel(0, edtInput.getText().toString().trim(), sdf.format(new Date()),
                            speak2textEt.getText().toString().trim(), savedObjectFromPreference.getLanguageName(), String.valueOf(savedObjectFromPreference.getImage()), savedObjectFromPreference.getLangaugeCode(),
                            null, null, null);

                    S2TextDatabase.getInstance(context).addFavorite(favoriteModel);

                    // Plays the heart animation; its end listener shows the success toast and
                    // leaves the filled-heart icon in place.
                    fav.setAnimation(R.raw.heart_fav);
                    // drop listeners from earlier adds so the toast shows once
                    fav.removeAllAnimatorListeners();
                    fav.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Animation finished
                            Toast.makeText(context, "Favorite added successfully!", Toast.LENGTH_SHORT).show();
                            fav.setImageResource(R.drawable.btn_favourite);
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
                    // Reached when no language was ever saved; nothing is written to the database.
                    Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
            } else {
                Toast.makeText(context, "Please enter title to continue", Toast.LENGTH_SHORT).show();
            }
        });
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Tapping outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        //show dialog
        dialog.show();
        // The window is sized after show() so the full-width layout and custom background take
        // effect on the visible dialog.
        Window window = dialog.getWindow();

        if (window != null) {
            //full screen width
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //background of the dialog
            window.setBackgroundDrawableResource(R.drawable.bg_drawable);
        }
    }

    /**
     * Loads one banner request into the given AdView, sized to the full width of the screen by
     * getAdSize.
     */
    private void loadBanner(AdView mAdView, FragmentActivity fragmentActivity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdSize(getAdSize(fragmentActivity));
        mAdView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which truncates to 392.
     */
    private AdSize getAdSize(FragmentActivity fragmentActivity) {
        Display display =
                fragmentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                fragmentActivity, adWidth);
    }
}
