// Stand-in for TranslateAPI (com.mannan.translateapi): requests the translate endpoint at baseUrl() on a background thread and reports the result to its listener on the main looper.
package com.mannan.translateapi;

import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;

public class TranslateAPI {
    private TranslateListener listener;

    public static String baseUrl() {
        return System.getProperty("translate.base", "https://translate.googleapis.com");
    }

    public TranslateAPI(String langFrom, String langTo, String text) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = null;
            String error;
            try {
                URL url = new URL(baseUrl() + "/translate_a/single?client=gtx&sl=" + langFrom + "&tl=" + langTo
                        + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        stream.transferTo(body);
                    }
                }
                connection.disconnect();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new Exception("HTTP " + code + " " + body.toString(StandardCharsets.UTF_8));
                }
                JSONArray segments = new JSONArray(body.toString(StandardCharsets.UTF_8)).getJSONArray(0);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < segments.length(); i++) {
                    JSONArray segment = segments.getJSONArray(i);
                    if (!segment.isNull(0)) {
                        sb.append(segment.getString(0));
                    }
                }
                result = sb.toString();
                error = null;
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            String translated = result;
            String failure = error;
            main.post(() -> {
                if (failure == null) {
                    listener.onSuccess(translated);
                } else {
                    listener.onFailure(failure);
                }
            });
        }).start();
    }

    public void setTranslateListener(TranslateListener listener) {
        this.listener = listener;
    }

    public interface TranslateListener {
        void onSuccess(String translatedText);

        void onFailure(String errorText);
    }
}
