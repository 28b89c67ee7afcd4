/*
 * Receives TranslateAPI results for TranslatorActivity. On success it writes the translated text
 * into txtStt, saves a HistoryModel row to S2TextDatabase and hides the progress bar. On failure
 * it clears txtStt, shows an error toast and hides the progress bar, so the spinner is cleared on
 * both outcomes.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.view.View
import android.widget.Toast
import com.mannan.translateapi.TranslateAPI
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.HistoryModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

class TranslateLanguageListener(private val activity: TranslatorActivity) : TranslateAPI.TranslateListener {
    override fun onSuccess(translatedText: String?) {
        activity.binding.txtStt.setText(translatedText)
        // The history record reads txtStt back after setText, so it stores what the view now
        // shows, along with the input text, both language labels and languageFrom/languageTo. The
        // literal 1 and 2 are passed as they stand.
        S2TextDatabase.getInstance(activity).addHistory(
            HistoryModel(
                1, activity.binding.edtStt.text.toString(), activity.binding.txtStt.text.toString(),
            activity.binding.txtSourceLang.text.toString(),
            activity.binding.txtTargetLang.text.toString(),
            activity.languageFrom,
            activity.languageTo,
                2)
        )
        activity.binding.pbLoading.visibility = View.GONE
    }

    override fun onFailure(errorText: String) {
        // Clearing the output means no stale translation is left beside the error.
        activity.binding.txtStt.text = ""
        Toasty.error(activity, errorText, Toast.LENGTH_SHORT,true).show()
        activity.binding.pbLoading.visibility = View.GONE
    }

}
