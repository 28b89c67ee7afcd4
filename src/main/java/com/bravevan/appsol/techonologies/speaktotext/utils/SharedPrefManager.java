/*
 * Wraps reads and writes of the app's private preferences file, named by Constants.MyPrefs, in
 * static helpers. The setters for speech, translation and conversation languages turn a
 * LangauagesModel into JSON with Gson, each under its own key. getSavedObjectFromPreference turns
 * that JSON back into an object, and other values are plain booleans or strings. The generic
 * string and boolean setters share the PREF_VALUE key, so each write replaces the other's value.
 */
package com.bravevan.appsol.techonologies.speaktotext.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.google.gson.Gson;

import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.CONVERSATION_LEFT_SIDE;
import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.CONVERSTION_RIGHT_SIDE;
import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.IAP;
import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.IsBannerAd;
import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.PREF_VALUE;
import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.SPEAK_TO_TEXT;
import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.TRANSLATE_FROM_TEXT;
import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.TRANSLATE_TO_TEXT;

public class SharedPrefManager {
    public static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(
                Constants.MyPrefs, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent; if the stored value is not a string, getString throws
     * and the exception is caught, so null is returned in that case too.
     */
    public static String getStringPrefVal(Context ctx, String key) {
        String value = null;
        SharedPreferences sharedPref = getSharedPref(ctx);
        try {
            if (sharedPref.contains(key)) {
                value = sharedPref.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The value goes under the fixed PREF_VALUE key, which setBooleanPreferencesValue also writes,
     * so the last call wins and reading it back with the other type's getter fails.
     */
    public static void setStringPreferencesValue(Context context, String value){
        SharedPreferences shp=getSharedPref(context);
        SharedPreferences.Editor edit=shp.edit();
        edit.putString(PREF_VALUE,value);
        edit.apply();
    }
    /**
     * A missing key gives false, so the boxed result is never null; a key that holds a non-boolean
     * value makes getBoolean throw, and nothing here catches it.
     */
    public static Boolean getBooleanPrefVal(Context ctx, String key) {
        SharedPreferences sharedPref = getSharedPref(ctx);
        Boolean value = sharedPref.getBoolean(key, false);
        return value;
    }
    /**
     * apply queues an asynchronous disk write, and the following commit writes the same edit
     * synchronously, so the purchase flag is on disk before the method returns.
     */
    public static void setIAP(Context ctx,boolean value){

        SharedPreferences sharedPref = getSharedPref(ctx);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putBoolean(IAP, value);
        edit.apply();
        edit.commit();
    }

    public static void setBooleanPreferencesValue(Context context, Boolean value){
        SharedPreferences shp=getSharedPref(context);
        SharedPreferences.Editor edit=shp.edit();
        edit.putBoolean(PREF_VALUE,value);
        edit.apply();
        edit.commit();
    }
    /**
     * The whole model is written as one JSON string under SPEAK_TO_TEXT and replaces any earlier
     * choice; read it back with getSavedObjectFromPreference using Constants.MyPrefs and
     * LangauagesModel.class.
     */
    public static void setSpeakToTextLan(Context context,LangauagesModel languagesModel){
        SharedPreferences pref=getSharedPref(context);
        SharedPreferences.Editor edit=pref.edit();
        Gson gson=new Gson();
        String json=gson.toJson(languagesModel);
        edit.putString(SPEAK_TO_TEXT,json);
        edit.apply();
    }

    public static void setTranslatioToTextLan(Context context,LangauagesModel languagesModel){
        SharedPreferences pref=getSharedPref(context);
        SharedPreferences.Editor edit=pref.edit();
        Gson gson=new Gson();
        String json=gson.toJson(languagesModel);
        edit.putString(TRANSLATE_TO_TEXT,json);
        edit.apply();
    }

    public static void setTranslatioFromTextLan(Context context,LangauagesModel languagesModel){
        SharedPreferences pref=getSharedPref(context);
        SharedPreferences.Editor edit=pref.edit();
        Gson gson=new Gson();
        String json=gson.toJson(languagesModel);
        edit.putString(TRANSLATE_FROM_TEXT,json);
        edit.apply();
    }

    /**
     * The file name is passed in rather than taken from getSharedPref, so values written by the
     * setters here can only be read by passing Constants.MyPrefs. A missing key returns null, and
     * the "" default is never used because contains is checked first.
     */
    public static <GenericClass> GenericClass getSavedObjectFromPreference(Context context, String preferenceFileName, String preferenceKey, Class<GenericClass> classType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(preferenceKey)) {
            final Gson gson = new Gson();
            return gson.fromJson(sharedPreferences.getString(preferenceKey, ""), classType);
        } else {
            return null;
        }
    }

    /**
     * The left and right sides of a conversation are kept under separate keys, so changing one
     * side leaves the other as it was.
     */
    public static void setConvertionLeft(Context context,LangauagesModel languagesModel){
        SharedPreferences pref=getSharedPref(context);
        SharedPreferences.Editor edit=pref.edit();
        Gson gson=new Gson();
        String json=gson.toJson(languagesModel);
        edit.putString(CONVERSATION_LEFT_SIDE,json);
        edit.apply();
    }

    public static void setConvertionRight(Context context,LangauagesModel languagesModel){
        SharedPreferences pref=getSharedPref(context);
        SharedPreferences.Editor edit=pref.edit();
        Gson gson=new Gson();
        String json=gson.toJson(languagesModel);
        edit.putString(CONVERSTION_RIGHT_SIDE,json);
        edit.apply();
    }

    /**
     * The flag is written asynchronously with apply, and a read through getBooleanPrefVal in the
     * same process still sees the new value at once.
     */
    public static void setBanner(Context context,boolean isBannerAd){
        SharedPreferences pref=getSharedPref(context);
        SharedPreferences.Editor edit=pref.edit();
        edit.putBoolean(IsBannerAd,isBannerAd);
        edit.apply();
    }

}
