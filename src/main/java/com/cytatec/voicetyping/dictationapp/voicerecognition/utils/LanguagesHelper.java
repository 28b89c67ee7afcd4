/*
 * Loads the language list from the raw JSON resource R.raw.languages. The whole stream is first
 * read into a string, then Gson parses that string as an array of Languages. Nothing is cached, so
 * each call to getAndParseLanguaues reads and parses the resource again.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Languages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class LanguagesHelper {

    private final Context context;

    public LanguagesHelper(Context context) {
        this.context = context;
    }

    /**
     * Throws a RuntimeException when the resource produced no text, and malformed JSON makes Gson
     * throw as well. The returned list comes from Arrays.asList, so it is fixed-size and backed by
     * the parsed array.
     */
    public List<Languages> getAndParseLanguaues() throws RuntimeException{
        Resources resources = context.getResources();
        InputStream raw = resources.openRawResource(R.raw.languages);

        final String rawToList = convertStreamToString(raw);

        if (rawToList.isEmpty()){
            throw new RuntimeException("Failed to open resource!");
        }

        Gson gson = new Gson();
        Languages[] listItems = gson.fromJson(rawToList, Languages[].class);

        return Arrays.asList(listItems);
    }

    /**
     * A newline is appended to every line read, so a one-line file holding [] yields "[]\n". A
     * read error keeps whatever text was read before it. The stream is closed in finally on both
     * paths.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}
