/*
 * Camera screen that reads text live from the back camera with the Play services vision
 * TextRecognizer and shows it in mTextView. On a button tap it translates that text from en-GB
 * into the chosen target language through an HTTP request run in an AsyncTask. The target language
 * comes from preferences, defaults to en-GB when none is saved, and is changed by launching
 * LanguageActivity for a result and saving what it returns. The translation goes into
 * mOutputTextView, and the application's preloaded interstitial is then offered. A Facebook banner
 * is added when the device is online and ads are enabled.
 */
package com.bravevan.appsol.techonologies.speaktotext.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.bravevan.appsol.techonologies.speaktotext.utils.SharedPrefManager;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class CameraTranslator extends AppCompatActivity {

    /**
     * Target code used in the translation request; "ar" is kept only when no language is saved and
     * en-GB is missing from the bundled list.
     */
    private String Language_TO ="ar";
    private static final int requestPermissionID = 101;
    private SurfaceView mCameraView;
    private TextView mTextView,mOutputTextView;
    private CameraSource mCameraSource;
    private ImageView targetCountryImageView;
    private TextView targetCountryNameTv;
    /**
     * Request code matched against the LanguageActivity result in onActivityResult.
     */
    private static final int LANAGUAGE_CODE = 1000;

    private com.facebook.ads.AdView fbAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_fragment);

        mCameraView=findViewById(R.id.surfaceView);
        mTextView=findViewById(R.id.text_view);
        mOutputTextView=findViewById(R.id.converted_text_view);

        targetCountryImageView=findViewById(R.id.imgTarget);
        targetCountryNameTv=findViewById(R.id.txtTarget);
        LinearLayout ll_bottomSheet = findViewById(R.id.bottomspinner);
        ImageView btnWriteSearch = findViewById(R.id.btnWriteSearch);
        btnWriteSearch.setOnClickListener(view -> {

            // Blank or whitespace-only recognised text sends no request.
            if (!mTextView.getText().toString().trim().equalsIgnoreCase(""))
            {
                // The source language is fixed to en-GB; only the target follows the user's
                // choice.
                translateText(mTextView.getText().toString(),"en-GB",Language_TO);

            }

        });


        ll_bottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(CameraTranslator.this, LanguageActivity.class);
                intent.putExtra(LanguageActivity.chechname,1);
                try {
                    startActivityForResult(intent, LANAGUAGE_CODE);
                } catch (ActivityNotFoundException a) {
                    Toast.makeText(CameraTranslator.this,
                            "Sorry! Your device not supported", Toast.LENGTH_SHORT).show();
                }

            }
        });
       // Must run after targetCountryNameTv and targetCountryImageView are bound, because it
       // writes to them.
       setDefaulLangTo();
        ClickShrinkUtils.applyClickShrink(ll_bottomSheet);
        ClickShrinkUtils.applyClickShrink(btnWriteSearch);
        // Calling run() rather than start() executes the lambda on the calling UI thread, so the
        // camera source and surface callback are set up before onCreate continues.
        Thread thread = new Thread(() -> startCameraSource());
        thread.run();

        try {
        Thread t2;
        // Also executed inline with run(), so the banner views are built on the UI thread as
        // Android views require.
        t2 = new Thread(() -> {
            FrameLayout adContainerView;

            adContainerView = findViewById(R.id.banner_container);
            if (Constants.isNetworkConnectionAvailable(CameraTranslator.this) && Constants.isAdsShowing) {
                if (Constants.isNetworkConnectionAvailable(CameraTranslator.this) && Constants.isAdsShowing) {
                    // Instantiate an AdView view
                    adContainerView.setVisibility(View.VISIBLE);

                    // Facebook banner 50dp tall, using the unit id from resources.
                    fbAdView = new com.facebook.ads.AdView(CameraTranslator.this, getResources().getString(R.string.fbTranslateBanner), AdSize.BANNER_HEIGHT_50);
                    adContainerView.addView(fbAdView);
                    // load ad
                    fbAdView.loadAd();

                } else {
                    adContainerView.setVisibility(View.GONE);

                }


            } else {
                adContainerView.setVisibility(View.GONE);
            }
        });
        t2.run();

        }catch (Exception ignored){

        }
    }

    private void setDefaulLangTo() {
       LangauagesModel langaugesModel =SharedPrefManager.getSavedObjectFromPreference(this,
               Constants.MyPrefs, Constants.TRANSLATE_TO_TEXT ,LangauagesModel.class);
       // With no saved language, en-GB is picked from the bundled list, shown and saved, so later
       // launches take the saved branch.
       if (langaugesModel == null )
       {
           ArrayList<LangauagesModel> langauagesModelList = Constants.readyCountryNameFlagForSpinnerData(this);
           LangauagesModel InitLangValue=null;
           for (LangauagesModel model:langauagesModelList)
           {
               if (model.getLangaugeCode().equalsIgnoreCase("en-GB"))
               {
                   InitLangValue=model;
                break;
               }
           }
           // If en-GB is absent from the list, nothing is shown or saved, and Language_TO keeps
           // its initial value.
           if (InitLangValue != null)
           {
               setLanguageDateTo(InitLangValue);
               SharedPrefManager.setTranslatioToTextLan(this,InitLangValue);
           }
          return;
       }
       setLanguageDateTo(langaugesModel);
    }
    private void setLanguageDateTo(LangauagesModel model)
    {
        targetCountryNameTv.setText(model.getLanguageName());
        targetCountryImageView.setImageResource(Constants.getResource(this,model.getImage()));
        // Only the code is used in requests; the name and flag are for display.
        Language_TO=model.getLangaugeCode();
    }

    public void backBtn(View view) {finish();}

    private void startCameraSource() {

        final TextRecognizer textRecognizer = new TextRecognizer.Builder(this).build();

        // When the recognizer is not operational, the camera is never built and mCameraSource
        // stays null, which onRequestPermissionsResult checks for.
        if (!textRecognizer.isOperational()) {
            Toast.makeText(this, "Not supported!", Toast.LENGTH_SHORT).show();

        } else {

            // Asks for a 1280x1024 preview at 2 frames per second with autofocus; the low rate
            // limits how often detections arrive and the text view is rewritten.
            mCameraSource = new CameraSource.Builder(this, textRecognizer)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1280, 1024)
                    .setAutoFocusEnabled(true)
                    .setRequestedFps(2.0f)
                    .build();

            mCameraView.getHolder().addCallback(new SurfaceHolder.Callback() {

                @Override
                public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {

                    try {
                        // Without camera permission, the permission is requested and the method
                        // returns; the camera is then started from onRequestPermissionsResult once
                        // the permission is granted.
                        if (ActivityCompat.checkSelfPermission(CameraTranslator.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CameraTranslator.this, new
                                    String[]{Manifest.permission.CAMERA}, requestPermissionID);
                            return;
                        }
                        mCameraSource.start(mCameraView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

                    // Stops the camera when the preview surface goes away; surfaceCreated starts
                    // it again when the surface returns.
                    mCameraSource.stop();
                }
            });

            textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {


                @Override
                public void release() {

                }

                @Override
                public void receiveDetections(Detector.Detections<TextBlock> detections) {

                    // Detections arrive on the detector's worker thread, so the text view is
                    // updated only through post.
                    final SparseArray<TextBlock> items = detections.getDetectedItems();

                    // Frames with no text leave the last recognised text on screen instead of
                    // clearing it.
                    if (items.size() != 0) {

                        mTextView.post(new Runnable() {
                            @Override
                            public void run() {

                                StringBuilder stringBuilder = new StringBuilder();

                                // Blocks are joined in SparseArray index order, each followed by a
                                // newline; for example, blocks "EXIT" and "GATE 3" become
                                // "EXIT\nGATE 3\n".
                                for (int i = 0; i < items.size(); ++i) {
                                    TextBlock item = items.valueAt(i);
                                    stringBuilder.append(item.getValue());
                                    stringBuilder.append("\n");
                                }
                                mTextView.setText(stringBuilder.toString());
                            }
                        });
                    }

                }
            });

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestPermissionID) {

            // grantResults is empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Guards the case where the recognizer was unavailable and the camera source was
                // never created.
                if (mCameraSource != null) {
                    // Checked again so that start runs only while the permission is actually held.
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    try {
                        mCameraSource.start(mCameraView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Starts the request asynchronously and returns at once. The returned string is always empty,
     * and the translation reaches the screen in OkHttpHandler.onPostExecute.
     */
    public String translateText(String message, String language_from, String language_to)
    {
        String result_string = "";
        // The text is trimmed and percent-encoded with Uri.encode, so "hello world " becomes
        // hello%20world in the q parameter.
        String request_url = com.mannan.translateapi.TranslateAPI.baseUrl() + "/translate_a/single?client=gtx&sl="
                + language_from
                + "&tl=" + language_to + "&dt=t&q=" + Uri.encode(message.trim()) + "&ie=UTF-8&oe=UTF-8";
        // A new task is created per call because an AsyncTask instance can run only once.
        OkHttpHandler okHttpHandler = new OkHttpHandler();
        okHttpHandler.execute(request_url);
        return result_string;
    }




    /**
     * Inner class so it can reach the activity's views and context. It shows a blocking dialog,
     * fetches and parses in the background, then writes the result on the UI thread.
     */
    public class OkHttpHandler extends AsyncTask<String, Void, String> {

        OkHttpClient client = new OkHttpClient();
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(CameraTranslator.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle(Html.fromHtml("<font color='#000000'>Converting your text</font>"));
            progressDialog.setMessage(Html.fromHtml("<font color='#000000'>Please Wait...</font>"));
            // Not cancelable, so the user cannot interact until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[] params) {

            Request.Builder builder = new Request.Builder();
            builder.url(params[0]);
            Request request = builder.build();
            String result_in_string;
            JSONArray result_in_json = null;
            JSONArray sentences = null;

            try {
                // Runs synchronously on the background thread; any network, body or JSON error
                // falls into the catch and yields null.
                Response response = client.newCall(request).execute();
                result_in_string = response.body().string();
                result_in_json = new JSONArray(result_in_string);
                // The first element of the reply holds one array per sentence, and the first item
                // of each is that sentence's translated text; for example, [[["Hola ","Hello
                // "],["mundo","world"]]] gives "Hola mundo".
                sentences = result_in_json.getJSONArray(0);
                String translatedText = "";
                for (int i = 0; i < sentences.length(); i++) {
                    JSONArray words = sentences.getJSONArray(i);
                    translatedText += words.getString(0);
                }

                return translatedText;

            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                super.onPostExecute(result);
                // The dialog is dismissed first so it closes even when the result is null; a null
                // result shows as empty text.
                progressDialog.dismiss();
                mOutputTextView.setText(result);

                // Each completed translation asks MyApplication to show its interstitial, and that
                // method's own checks decide whether the request counts or an ad appears.
                MyApplication app = (MyApplication) getApplicationContext();
                app.showIntersitial(CameraTranslator.this);
            }catch (Exception e)
            {
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any returned intent carrying data is treated as a selection.
        if (requestCode == LANAGUAGE_CODE && null != data) {
            Bundle bundle = data.getExtras();
            // The chosen language arrives serialized under the key "user"; it is shown and saved
            // so setDefaulLangTo restores it next time.
            LangauagesModel  model = (LangauagesModel) bundle.getSerializable("user");
            setLanguageDateTo(model);
            SharedPrefManager.setTranslatioToTextLan(this,model);

        }
    }

    /**
     * Sizes an AdMob banner to the adaptive width before loading it.
     */
    private void loadBanner(com.google.android.gms.ads.AdView adView) {

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp because the adaptive size takes dp; for example, 1080 px at
        // density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the current orientation.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


}
