/*
 * Static helpers that read and write settings in one private SharedPreferences file named by
 * Constants.MyPrefs. getSharedPref reopens that file on every call, so the class holds no state of
 * its own. Flags, counters and strings are stored directly, while language choices are stored as
 * Gson JSON of LangauagesModel under fixed keys and read back through
 * getSavedObjectFromPreference. Activity names double as boolean keys for getFirstInactiveActivity
 * and getNumberOfInactiveActivities, and hasAllDialogShown checks dialog keys the same way, each
 * with its own key list per calling activity. Readers fall back to defaults when a key is missing.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;

public class SharedPrefManager {

    /**
     * Every helper except getSavedObjectFromPreference goes through this one file. MODE_PRIVATE
     * limits access to the app itself.
     */
    public static SharedPreferences getSharedPref(Context mActivity) {
        return mActivity.getSharedPreferences(Constants.MyPrefs,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is missing. It also returns null when reading fails, for example
     * with a ClassCastException because the key holds a value that is not a string.
     */
    public static String getStringPrefVal(Context mActivity, String key) {
        SharedPreferences pref = getSharedPref(mActivity);
        String value = null;
        try {
            if (pref.contains(key)) {
                value = pref.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Always writes under Constants.PREF_VALUE, so reading it back needs getStringPrefVal with
     * that same key. apply updates the in-memory value at once and writes to disk in the
     * background.
     */
    public static void setStringPreferencesValue(Context mActivity, String value) {
        SharedPreferences pref = getSharedPref(mActivity);
        Editor prefsPrivateEditor = pref.edit();
        prefsPrivateEditor.putString(Constants.PREF_VALUE, value);
        prefsPrivateEditor.apply();
    }

    /**
     * A missing key reads as false, which the activity-counting helpers below treat as inactive.
     */
    public static Boolean getBooleanPrefVal(Context mActivity, String key) {
        SharedPreferences pref = getSharedPref(mActivity);
        return pref.getBoolean(key, false);
    }

    /**
     * A missing key reads as 0.
     */
    public static int getIntPrefVal(Context mActivity, String key) {
        SharedPreferences pref = getSharedPref(mActivity);
        return pref.getInt(key, 0);
    }

    /**
     * Read, add one, write back: an absent key becomes 1 and a stored 4 becomes 5. At
     * Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
     */
    public static void incrementCounter(Context mActivity, String key) {
        SharedPreferences pref = getSharedPref(mActivity);
        Editor editor = getSharedPref(mActivity).edit();
        editor.putInt(key, pref.getInt(key, 0) + 1);
        editor.apply();
        editor.commit();
    }

    /**
     * Writes Constants.IAP. Reading it with getBooleanPrefVal gives false until true is saved.
     */
    public static void setIAP(Context mActivity, boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean(Constants.IAP, value);
        prefsPrivateEditor.apply();
        prefsPrivateEditor.commit();
    }

    public static void setBooleanPreferencesValue(Context mActivity, String preference,
                                                  boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean(preference, value);
        prefsPrivateEditor.apply();
        prefsPrivateEditor.commit();
    }

    public static void setIntPreferencesValue(Context mActivity, String preference, int value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putInt(preference, value);
        prefsPrivateEditor.apply();
        prefsPrivateEditor.commit();
    }

    /**
     * Stores the model as its Gson JSON text under Constants.SPEAK_TO_TEXT. A null model is
     * written as the text null, which Gson reads back as null. The translate and conversation
     * setters below follow the same pattern, each with its own key.
     */
    public static void setSpeakToTextLan(Context mActivity, LangauagesModel langauagesModel) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(langauagesModel);
        prefsPrivateEditor.putString(Constants.SPEAK_TO_TEXT, json);
        prefsPrivateEditor.apply();
    }

    public static void setTranslatioToTextLan(Context mActivity, LangauagesModel langauagesModel) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(langauagesModel);
        prefsPrivateEditor.putString(Constants.TRANSLATE_TO_TEXT, json);
        prefsPrivateEditor.apply();
    }

    public static void setTranslatioFromTextLan(Context mActivity, LangauagesModel langauagesModel) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(langauagesModel);
        prefsPrivateEditor.putString(Constants.TRANSLATE_FROM_TEXT, json);
        prefsPrivateEditor.apply();
    }

    /**
     * Returns null when the key is absent. Text that is not valid JSON for
     * classType makes Gson throw.
     */
    public static <GenericClass> GenericClass getSavedObjectFromPreference(Context context, String preferenceFileName, String str, Class<GenericClass> classType) {
        // Opens whatever file name the caller passes rather than going through getSharedPref, so
        // objects saved by the setters above are found only when Constants.MyPrefs is passed.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(str)) {
            // contains is checked first, so a missing key returns null instead of Gson parsing the
            // fallback.
            return new Gson().fromJson(sharedPreferences.getString(str, ""), classType);
        }
        return null;
    }


    /**
     * The left and right conversation languages use separate keys, so each side is saved and read
     * independently.
     */
    public static void setConvertionLeft(Context mActivity, LangauagesModel langauagesModel) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(langauagesModel);
        prefsPrivateEditor.putString(Constants.CONVERSATION_LEFT_SIDE, json);
        prefsPrivateEditor.apply();
    }


    public static void setConvertionRight(Context mActivity, LangauagesModel langauagesModel) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(langauagesModel);
        prefsPrivateEditor.putString(Constants.CONVERSTION_RIGHT_SIDE, json);
        prefsPrivateEditor.apply();
    }

    public static void setBanner(Context mActivity, boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean(Constants.IsBannerAd, value);
        prefsPrivateEditor.apply();
    }
    /**
     * Uses the literal key has_rated rather than a Constants field, so readers must use the same
     * text.
     */
    public static void setRated(Context mActivity, boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean("has_rated", value);
        prefsPrivateEditor.apply();
    }


    public static void setEnableService(Context mActivity, boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean(Constants.service, value);
        prefsPrivateEditor.apply();
    }

    /**
     * A missing key and a failed read both leave the default true. The service therefore counts as
     * enabled until false is saved.
     */
    public static boolean isEnableService(Context mActivity) {
        SharedPreferences pref = getSharedPref(mActivity);
        boolean sub = true;
        try {
            // Reads the literal key service, while setEnableService writes under
            // Constants.service, so the two meet only while that constant holds the same text.
            if (pref.contains("service")) {
                sub = pref.getBoolean("service", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sub;
    }

    /**
     * Defaults to true until setFirstTime stores false. getFirstTimeAd works the same way with
     * Constants.FirstTimeAd.
     */
    public static boolean getFirstTime(Context mActivity) {
        SharedPreferences pref = getSharedPref(mActivity);
        return pref.getBoolean(Constants.FirstTime, true);

    }

    public static boolean getFirstTimeAd(Context mActivity) {
        SharedPreferences pref = getSharedPref(mActivity);
        return pref.getBoolean(Constants.FirstTimeAd, true);

    }

    public static void setFirstTime(Context mActivity, boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean(Constants.FirstTime, value);
        prefsPrivateEditor.apply();
        prefsPrivateEditor.commit();
    }

    public static void setFirstTimeAd(Context mActivity, boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean(Constants.FirstTimeAd, value);
        prefsPrivateEditor.apply();
        prefsPrivateEditor.commit();
    }


    /**
     * Returns true only when all four dialog keys listed for the calling activity are stored as
     * true; a missing key counts as false. For example, a TranslatorActivity caller with
     * ChatDialog, PhraseBookDialog and EngineDialog set but FavoriteDialog absent gets false. Each
     * caller checks a different four keys, and no caller checks its own dialog.
     */
    public static boolean hasAllDialogShown(Context context, String callingActivity) {
        SharedPreferences pref = getSharedPref(context);

        // contentEquals compares text, so an equal string matches even when it is a different
        // instance. A null callingActivity throws NullPointerException.
        if (callingActivity.contentEquals(Constants.TranslatorActivity)) {
            if (pref.getBoolean(Constants.ChatDialog, false) == false ||
                    pref.getBoolean(Constants.PhraseBookDialog, false) == false ||
                    pref.getBoolean(Constants.EngineDialog, false) == false ||
                    pref.getBoolean(Constants.FavoriteDialog, false) == false)
                return false;
            else
                return true;

        } else if (callingActivity.contentEquals(Constants.ChatActivity)) {
            if (pref.getBoolean(Constants.TranslatorDialog, false) == false ||
                    pref.getBoolean(Constants.PhraseBookDialog, false) == false ||
                    pref.getBoolean(Constants.EngineDialog, false) == false ||
                    pref.getBoolean(Constants.HandWritingDialog, false) == false)
                return false;
            else
                return true;

        } else if (callingActivity.contentEquals(Constants.EngineActivity)) {
            if (pref.getBoolean(Constants.ChatDialog, false) == false ||
                    pref.getBoolean(Constants.TranslatorDialog, false) == false ||
                    pref.getBoolean(Constants.PhraseBookDialog, false) == false ||
                    pref.getBoolean(Constants.HandWritingDialog, false) == false)
                return false;
            else
                return true;

        } else if (callingActivity.contentEquals(Constants.HandWritingActivity)) {
            if (pref.getBoolean(Constants.ChatDialog, false) == false ||
                    pref.getBoolean(Constants.TranslatorDialog, false) == false ||
                    pref.getBoolean(Constants.PhraseBookDialog, false) == false ||
                    pref.getBoolean(Constants.CameraDialog, false) == false)
                return false;
            else
                return true;

        } else {
            // Any caller other than the four named ones gets false.
            return false;
        }
    }


    /**
     * Returns the first activity name, in a fixed order per caller, whose boolean key is missing
     * or false. For example, a ChatActivity caller with TranslatorActivity stored true and
     * PhraseBookActivity absent gets PhraseBookActivity. A TranslatorActivity caller checks four
     * names: Chat, PhraseBook, Engine and Favorite.
     */
    public static String getFirstInactiveActivity(Context context, String callngActivity) {
        SharedPreferences pref = getSharedPref(context);

        if (callngActivity.contentEquals(Constants.TranslatorActivity)) {
            if (pref.getBoolean(Constants.ChatActivity, false) == false) {
                return Constants.ChatActivity;

            } else if (pref.getBoolean(Constants.PhraseBookActivity, false) == false) {

                return Constants.PhraseBookActivity;
            } else if (pref.getBoolean(Constants.EngineActivity, false) == false) {
                return Constants.EngineActivity;
            } else if (pref.getBoolean(Constants.FavoriteActivity, false) == false) {
                return Constants.FavoriteActivity;
            }
        } else if (callngActivity.contentEquals(Constants.ChatActivity)) {
            if (pref.getBoolean(Constants.TranslatorActivity, false) == false) {
                return Constants.TranslatorActivity;
            } else if (pref.getBoolean(Constants.PhraseBookActivity, false) == false) {
                return Constants.PhraseBookActivity;
            } else if (pref.getBoolean(Constants.CameraActivity, false) == false) {
                return Constants.CameraActivity;
            } else if (pref.getBoolean(Constants.EngineActivity, false) == false) {
                return Constants.EngineActivity;
            } else if (pref.getBoolean(Constants.HandWritingActivity, false) == false) {
                return Constants.HandWritingActivity;
            }
        } else if (callngActivity.contentEquals(Constants.EngineActivity)) {
            if (pref.getBoolean(Constants.ChatActivity, false) == false) {
                return Constants.ChatActivity;
            } else if (pref.getBoolean(Constants.TranslatorActivity, false) == false) {
                return Constants.TranslatorActivity;
            } else if (pref.getBoolean(Constants.PhraseBookActivity, false) == false) {
                return Constants.PhraseBookActivity;
            } else if (pref.getBoolean(Constants.CameraActivity, false) == false) {
                return Constants.CameraActivity;
            } else if (pref.getBoolean(Constants.HandWritingActivity, false) == false) {
                return Constants.HandWritingActivity;
            }
        } else if (callngActivity.contentEquals(Constants.HandWritingActivity)) {
            if (pref.getBoolean(Constants.ChatActivity, false) == false) {
                return Constants.ChatActivity;
            } else if (pref.getBoolean(Constants.TranslatorActivity, false) == false) {
                return Constants.TranslatorActivity;
            } else if (pref.getBoolean(Constants.PhraseBookActivity, false) == false) {
                return Constants.PhraseBookActivity;
            } else if (pref.getBoolean(Constants.CameraActivity, false) == false) {
                return Constants.CameraActivity;
            }
        }
        // Reached when every key checked for the caller is true or the caller is not one of the
        // four, so callers can test the result with isEmpty.
        return "";
    }

    /**
     * Counts the listed activity keys that are missing or false: six for TranslatorActivity, five
     * each for Chat and Engine, four for HandWriting, and 0 for any other caller. For example, a
     * ChatActivity caller with only TranslatorActivity and CameraActivity stored true gets 3. The
     * TranslatorActivity list includes Camera and HandWriting, which getFirstInactiveActivity
     * skips for that caller, so a nonzero count can come with an empty name.
     */
    public static int getNumberOfInactiveActivities(Context context, String callingActivity) {
        int inactiveActivityCount = 0;
        if (callingActivity.contentEquals(Constants.TranslatorActivity)) {
            if (!getBooleanPrefVal(context, Constants.ChatActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.PhraseBookActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.CameraActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.EngineActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.HandWritingActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.FavoriteActivity)) {
                inactiveActivityCount++;
            }
        } else if (callingActivity.contentEquals(Constants.ChatActivity)) {
            if (!getBooleanPrefVal(context, Constants.TranslatorActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.PhraseBookActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.CameraActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.EngineActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.HandWritingActivity)) {
                inactiveActivityCount++;
            }
        } else if (callingActivity.contentEquals(Constants.EngineActivity)) {
            if (!getBooleanPrefVal(context, Constants.ChatActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.TranslatorActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.PhraseBookActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.CameraActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.HandWritingActivity)) {
                inactiveActivityCount++;
            }
        } else if (callingActivity.contentEquals(Constants.HandWritingActivity)) {
            if (!getBooleanPrefVal(context, Constants.ChatActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.TranslatorActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.PhraseBookActivity)) {
                inactiveActivityCount++;
            }
            if (!getBooleanPrefVal(context, Constants.CameraActivity)) {
                inactiveActivityCount++;
            }
        }
        return inactiveActivityCount;
    }

    /**
     * Writes Constants.AppOpenAd. isOpenAd reads it with a default of true, so it reports true
     * until false is saved.
     */
    public static void setOpenAd(Context mActivity, boolean value) {
        Editor prefsPrivateEditor = getSharedPref(mActivity).edit();
        prefsPrivateEditor.putBoolean(Constants.AppOpenAd, value);
        prefsPrivateEditor.apply();
        prefsPrivateEditor.commit();
    }

    public static boolean isOpenAd(Context mActivity) {
        SharedPreferences pref = getSharedPref(mActivity);
        return pref.getBoolean(Constants.AppOpenAd, true);

    }

}
