/*
 * Lets the user dictate text with the platform speech recognizer, edit it, hear it read back with
 * TextToSpeech, and copy, share, clear or save it as a titled favorite. onCreateView inflates the
 * layout and init wires the buttons, restores the saved language from shared preferences (falling
 * back to en-GB) and creates the speech engine. The language tag lives in speak_Code, which both
 * startVoiceInput and setupResponse read; LanguageActivity and the recognizer report back through
 * onActivityResult, told apart by two request codes. Static counters in Constants decide when
 * MyApplication shows an interstitial, and onDestroy stops and shuts down the engine.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Speech-to-text screen whose view fields are bound once in init and then shared by all the click
 * handlers and onActivityResult.
 */
public class TTSFragment extends Fragment {

    /**
     * Request code for LanguageActivity; onActivityResult tells it apart from REQ_CODE only by
     * value, so the two (100 and 10101) have to stay different.
     */
    private static int LANAGUAGE_CODE = 100;
    TextView textToSpeak;
    ImageView soundMicBtn, countryImageView;
    TextView contryNameTv;
    EditText speak2textEt;
    private static final int REQ_CODE = 10101;
    private ClipboardManager myClipboard;
    /**
     * Engine used by setupResponse; created in init and released in onDestroy.
     */
    private TextToSpeech t1;
    /**
     * Language tag sent to the recognizer as EXTRA_LANGUAGE and turned into a Locale before each
     * utterance; setLanguageDate overwrites this default.
     */
    private String speak_Code = "en-GB";
    LottieAnimationView fav;
    MyApplication myApplication;
    private UnifiedNativeAd nativeAd = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.activity_text_to_speak, container, false);

        init(view);

        return view;
    }

    private void init(View v) {
        // All wiring happens only while an activity is available; otherwise every view field stays
        // unset.
        if (getLifecycleActivity() != null) {
            try {
                // The application object is cast to MyApplication for interstitial display in
                // onActivityResult; a failed cast is caught and leaves the field null.
                myApplication = (MyApplication) getLifecycleActivity().getApplicationContext();
            } catch (Exception ex) {
            }

            soundMicBtn = v.findViewById(R.id.soundMicBtn);
            textToSpeak = v.findViewById(R.id.img_speak);
            countryImageView = v.findViewById(R.id.img_country);
            contryNameTv = v.findViewById(R.id.countryName);
            speak2textEt = v.findViewById(R.id.speak2textEt);
            myClipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            // The callback runs asynchronously once the engine is ready; any status other than
            // ERROR sets UK English as a starting language, which setupResponse replaces with
            // speak_Code before every utterance.
            t1 = new TextToSpeech(getLifecycleActivity(), status -> {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }
            });
            // 1.0 is the normal rate, so 0.8 speaks somewhat slower.
            t1.setSpeechRate(new Float(0.8));

            // soundMicBtn plays the text aloud; dictation is started by the textToSpeak view
            // further down.
            soundMicBtn.setOnClickListener(this::soundBtnClick);

            //Bottom buttons
            LottieAnimationView copyText = v.findViewById(R.id.img_copy);
            ImageView deleteText = v.findViewById(R.id.img_delete);
            ImageView shareText = v.findViewById(R.id.img_share);

            copyText.setOnClickListener(this::copyClick);
            deleteText.setOnClickListener(this::deleteBtnClick);
            shareText.setOnClickListener(this::shareBtnClick);
            // Gives each tappable view a shrink animation on press.
            ClickShrinkUtils.applyClickShrink(textToSpeak);
            ClickShrinkUtils.applyClickShrink(soundMicBtn);
            ClickShrinkUtils.applyClickShrink(copyText);
            ClickShrinkUtils.applyClickShrink(deleteText);
            ClickShrinkUtils.applyClickShrink(shareText);

            //Language bar
            RelativeLayout langauge_btn = v.findViewById(R.id.language_btn);
            langauge_btn.setOnClickListener(this::languageBtnClick);
            ClickShrinkUtils.applyClickShrink(langauge_btn);



            // Restores the last chosen language, stored as an object under
            // Constants.SPEAK_TO_TEXT.
            LangauagesModel langauagesModels = null;
            if (getLifecycleActivity() != null) {
                langauagesModels = SharedPrefManager.getSavedObjectFromPreference(getLifecycleActivity(), Constants.MyPrefs, Constants.SPEAK_TO_TEXT, LangauagesModel.class);
            }
            // First run: scan the bundled list for the en-GB entry, show it and persist it, so
            // later launches take the else branch. If no entry matches, nothing is shown and
            // speak_Code keeps its en-GB default.
            if (langauagesModels == null) {
                LangauagesModel original = null;

                for (LangauagesModel model : Constants.readyCountryNameFlagForSpinnerData(getLifecycleActivity())) {
                    if (model.getLangaugeCode().equalsIgnoreCase("en-GB")) {
                        original = model;
                        break;
                    }
                }

                if (original != null) {
                    setLanguageDate(original);
                    SharedPrefManager.setSpeakToTextLan(getLifecycleActivity(), original);
                }
            } else {
                setLanguageDate(langauagesModels);
            }

            // Tapping this view starts dictation through micBtnClick.
            textToSpeak.setOnClickListener(this::micBtnClick);


            fav = v.findViewById(R.id.img_fav);
            ClickShrinkUtils.applyClickShrink(fav);

            // The same database instance is captured by the text watcher below for favorite
            // lookups.
            S2TextDatabase db = S2TextDatabase.getInstance(getLifecycleActivity());


            speak2textEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit looks up the whole text as a favorite and switches the heart icon;
                    // empty text leaves the icon unchanged, which is why deleteBtnClick resets it
                    // itself.
                    if (!s.toString().equalsIgnoreCase("")) {
                        if (db.searchFavorite(s.toString())) {
                            fav.setImageResource(R.drawable.btn_favourite);
                        } else {
                            fav.setImageResource(R.drawable.btn_unfavourite);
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

            fav.setOnClickListener(this::onAddFavorite);
        }
    }

    /**
     * Updates flag, name and speak_Code together, so the language shown matches the one used for
     * recognition and speech; does nothing when detached.
     */
    private void setLanguageDate(LangauagesModel langauagesModel) {
        if (getLifecycleActivity() != null) {
            countryImageView.setImageResource(Constants.getResource(getLifecycleActivity(), langauagesModel.getImage()));
            contryNameTv.setText(langauagesModel.getLanguageName());
            speak_Code = langauagesModel.getLangaugeCode();
        }
    }

    /**
     * The counter advances before permission is known, so a tap that only triggers the permission
     * prompt still counts toward the every-third-result interstitial check.
     */
    public void micBtnClick(View view) {
        Constants.ads_count_val++;
        // Runtime permissions exist only from API 23 (M); older devices were granted RECORD_AUDIO
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (doPermAudio()) {
                startVoiceInput();
            }
        } else {
            startVoiceInput();
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it asks through the
     * activity with request code 1 and returns false, so dictation does not start by itself and
     * the user taps again after granting.
     */
    boolean doPermAudio() {
        if (getLifecycleActivity() != null) {
            int result = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.RECORD_AUDIO);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getLifecycleActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private void startVoiceInput() {
        // Free-form model suits dictation of arbitrary sentences rather than short search queries.
        Intent sppech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        sppech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        sppech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speak_Code);
        sppech.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try {
            // Thrown when no activity on the device handles ACTION_RECOGNIZE_SPEECH; a toast is
            // shown instead.
            startActivityForResult(sppech, REQ_CODE);
        } catch (ActivityNotFoundException e1) {
            Toast.makeText(getLifecycleActivity(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE) {
            // Example: after the third dictation tap ads_count_val is 3, 3 % 3 == 0, so an
            // interstitial shows if ads are enabled; taps one and two, and four and five, show
            // none.
            if (Constants.ads_count_val % 3 == 0) {
                if (Constants.isAdsShowing) {
                    myApplication.showIntersitial((AppCompatActivity) getLifecycleActivity());
                }
            }
            // A cancelled recognition returns no data, leaving the current text and views as they
            // are.
            if (data != null) {
                List<String> result_msg = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // A recognizer that heard nothing (or was cancelled) sends no results; the text is
                // kept.
                if (result_msg == null || result_msg.isEmpty()) return;
                // The recognizer lists candidates best first, so only the top guess is used and it
                // replaces the old text.
                String converted_text = result_msg.get(0).toString();
                speak2textEt.setText("");
                speak2textEt.setText(converted_text);
                // Moves the cursor to the end so further typing continues the dictated text.
                speak2textEt.setSelection(speak2textEt.getText().toString().length());
                speak2textEt.requestFocus();

                // Swaps the tap-to-speak placeholder for the edit box; deleteBtnClick makes the
                // reverse swap.
                textToSpeak.setVisibility(View.GONE);
                speak2textEt.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == LANAGUAGE_CODE) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // LanguageActivity returns its selection as a Serializable under the key "user".
                LangauagesModel langauagesModel = (LangauagesModel) extras.getSerializable("user");

                setLanguageDate(langauagesModel);
                // Persisting here is what later init calls and the favorite dialog read back.
                SharedPrefManager.setSpeakToTextLan(getLifecycleActivity(), langauagesModel);

            }
        }
    }

    /**
     * Setting the locale on every call means a language change takes effect without recreating the
     * engine; QUEUE_FLUSH cuts off anything still being spoken.
     */
    private void setupResponse(String response) {
        t1.setLanguage(Locale.forLanguageTag(speak_Code));
        t1.speak(response, TextToSpeech.QUEUE_FLUSH, null);

        Constants.ads_count_val_other++;
        // ads_count_val_other is shared by speaking, copying, clearing and opening the favorite
        // dialog; for example two speaks, two copies and one clear reach 5 and trigger an
        // interstitial, as do 10, 15 and so on.
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getLifecycleActivity().getApplicationContext();
            myApplication.showIntersitial((AppCompatActivity)getLifecycleActivity());
        }

    }

    public void copyClick(View view) {
        String s = speak2textEt.getText().toString();

        // Empty text neither copies nor advances the ad counter.
        if (s.isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "No Text to copy", Toast.LENGTH_SHORT).show();
        } else {
            Constants.ads_count_val_other++;
            if (Constants.ads_count_val_other % 5 == 0) {
                MyApplication myApplication = (MyApplication) getLifecycleActivity().getApplicationContext();
                myApplication.showIntersitial((AppCompatActivity)getLifecycleActivity());
            }

            // The view is the img_copy LottieAnimationView registered in init, so the cast holds.
            LottieAnimationView copy = (LottieAnimationView) view;
            copy.setAnimation(R.raw.copy_anim);
            // When the copy animation ends, the static copy icon is put back in place of the
            // animation.
            copy.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    copy.setImageResource(R.drawable.btn_copy_text);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            copy.playAnimation();

            // Places the text on the system clipboard as plain text labelled "text".
            ClipData clipData = ClipData.newPlainText("text", s);
            myClipboard.setPrimaryClip(clipData);
            Toast.makeText(getLifecycleActivity(), "Text Copied", Toast.LENGTH_SHORT).show();
        }
    }

    public void soundBtnClick(View view) {
        String s = speak2textEt.getText().toString();

        if (!s.isEmpty()) {
            setupResponse(s);
        } else {
            Toast.makeText(getLifecycleActivity(), "Nothing to Speak", Toast.LENGTH_SHORT).show();
        }
    }

    public void deleteBtnClick(View v) {
        // Reset first because the text watcher ignores empty text and would otherwise leave a
        // favorite heart showing after the clear.
        fav.setImageResource(R.drawable.btn_unfavourite);

        String s = speak2textEt.getText().toString();

        if (!s.isEmpty()) {
            Constants.ads_count_val_other++;
            if (Constants.ads_count_val_other % 5 == 0) {
                MyApplication myApplication = (MyApplication) getLifecycleActivity().getApplicationContext();
                myApplication.showIntersitial((AppCompatActivity)getLifecycleActivity());
            }

            // Clearing also hides the edit box and brings back the tap-to-speak placeholder.
            speak2textEt.setText("");
            Toast.makeText(getLifecycleActivity(), "Text cleared", Toast.LENGTH_SHORT).show();

            textToSpeak.setVisibility(View.VISIBLE);
            speak2textEt.setVisibility(View.GONE);
        } else {
            Toast.makeText(getLifecycleActivity(), "No text to clear", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareBtnClick(View view) {
        String s = speak2textEt.getText().toString();

        if (s.isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "No text to share", Toast.LENGTH_SHORT).show();
        } else {
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra(Intent.EXTRA_TEXT, s);
            // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
            startActivity(Intent.createChooser(myIntent, "Share via"));
        }
    }

    public void languageBtnClick(View v) {
        Intent intent = new Intent(getLifecycleActivity(), LanguageActivity.class);
        // The selection returns to onActivityResult under LANAGUAGE_CODE, where it is shown and
        // persisted.
        intent.putExtra(LanguageActivity.chechname, 1);
        try {
            startActivityForResult(intent, LANAGUAGE_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getLifecycleActivity(), "Sorry! Your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // stop ends any speech in progress and shutdown releases the engine's resources.
        try {
            if (t1 != null) {
                t1.stop();
                t1.shutdown();
            }
            super.onDestroy();
        } catch (Exception e) {

        }
    }

    public void onAddFavorite(View view) {
        // Trimming makes whitespace-only text count as empty, so no dialog opens for it.
        if (!speak2textEt.getText().toString().trim().equalsIgnoreCase("")) {
            showDialog(getLifecycleActivity());
        } else {
            Toast.makeText(getLifecycleActivity(), "Please write some text", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts toward the shared five-action interstitial counter, then builds a dialog asking for a
     * title for the current text; a native ad fills banner_container only when the network is up
     * and ads are enabled, otherwise the container is hidden.
     */
    private void showDialog(final Context context) {
        Constants.ads_count_val_other++;
        if (Constants.ads_count_val_other % 5 == 0) {
            MyApplication myApplication = (MyApplication) getLifecycleActivity().getApplicationContext();
            myApplication.showIntersitial((AppCompatActivity)getLifecycleActivity());
        }

        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.title_dialog);

        FrameLayout frameLayout = dialog.findViewById(R.id.banner_container);
        if (Constants.isNetworkConnectionAvailable(getLifecycleActivity())) {
            if (Constants.isAdsShowing) {
                frameLayout.setVisibility(View.VISIBLE);

                AdLoader.Builder builder = new AdLoader.Builder(getLifecycleActivity(), getString(R.string.native_advanced_unit_id));
                // The lambda parameter shadows the field of the same name; the loaded ad is
                // rendered into the dark or light template to match the theme and replaces
                // whatever the container held.
                builder.forNativeAd(nativeAd -> {
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(Constants.isDarkTheme(getLifecycleActivity()) ? R.layout.unified_ad_dark : R.layout.unified_ad, null);
                    Constants.populateUnifiedNativeAdView(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                });

                // Native video ads start with sound on.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                }).build();

                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        final Button dialogButton = dialog.findViewById(R.id.btnCancel);
        final Button dialog_posBtn = dialog.findViewById(R.id.btnOk);
        final EditText edtInputSet = dialog.findViewById(R.id.edtInput);

        dialog_posBtn.setOnClickListener(view -> {
            Log.i("_tag", "one");
            // An empty or whitespace-only title keeps the dialog open with a prompt.
            if (!edtInputSet.getText().toString().trim().equalsIgnoreCase("")) {
                Log.i("_tag_text", edtInputSet.getText().toString());
                // The favorite takes its language from preferences rather than speak_Code; the two
                // agree because every language change is persisted through setSpeakToTextLan.
                LangauagesModel langauagesModel = SharedPrefManager.getSavedObjectFromPreference(context, Constants.MyPrefs, Constants.SPEAK_TO_TEXT, LangauagesModel.class);

                if (langauagesModel != null) {
                    // Stores the title, today's date as day, short month and year in the default
                    // locale, the dictated text, the language name, image and code, and nulls for
                    // the last three fields.
                    FavoriteModel favoriteModel = new FavoriteModel(0, edtInputSet.getText().toString().trim(), new SimpleDateFormat("dd MMM, yyyy").format(new Date()), speak2textEt.getText().toString().trim(), langauagesModel.getLanguageName(), String.valueOf(langauagesModel.getImage()), langauagesModel.getLangaugeCode(), null, null, null);
                    S2TextDatabase db = S2TextDatabase.getInstance(context);
                    db.addFavorite(favoriteModel);


                    fav.setAnimation(R.raw.heart_fav);
                    // drop listeners from earlier adds so the toast shows once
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
                // The dialog closes after a save and also after the missing-language error, but
                // not after an empty title.
                dialog.dismiss();
            } else {
                Toast.makeText(context, "Please enter title to continue", Toast.LENGTH_SHORT).show();
            }
        });
        // if decline button is clicked, close the custom dialog
        dialogButton.setOnClickListener(view -> {
            // Close dialog
            dialog.dismiss();
        });

        // Only the buttons or Back close the dialog, so a stray tap outside does not lose the
        // typed title.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        // The window is sized after show so it spans the screen width while wrapping its content
        // height.
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.bg_drawable);
        }
    }

    /**
     * Sizes the banner to the screen width before requesting an ad for it.
     */
    private void loadBanner(AdView adview, FragmentActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.setAdSize(getAdSize(activity));
        adview.loadAd(adRequest);
    }

    private AdSize getAdSize(FragmentActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp; for example 1080 px at density 2.75 gives 392 dp as the anchored
        // adaptive banner width for the current orientation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

}
