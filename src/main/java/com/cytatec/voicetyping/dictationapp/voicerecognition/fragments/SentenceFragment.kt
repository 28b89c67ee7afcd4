/*
 * Lists one category's sentences from S2TextDatabase in a RecyclerView and shows source and target
 * language labels for translation. The target comes from shared preferences, defaulting to ar-SA
 * when nothing is saved. It can be changed through LanguageSelectorActivity, whose result is shown
 * and saved back to the same preference. The source is reset to en-GB and saved each time the view
 * is built.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.LanguageSelectorActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.SentenceAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager

class SentenceFragment(catId: Int) : Fragment() {
    /**
     * The system recreates fragments through this no-argument constructor, so a restored instance
     * has catId -1 rather than its original value.
     */
    constructor() : this(-1)

    private var txtFrom: TextView? = null
    private var txtTo: TextView? = null
    /**
     * Kept in step with the labels by setLanguageDateFrom and setLanguageDateTo.
     */
    private var Language_FROM = "en"
    private var Language_TO = "hi_IN"

    companion object {

        /**
         * Distinct request codes let onActivityResult tell the selector results apart; only
         * LANAGUAGE_CODE_TO is handled there.
         */
        private const val LANAGUAGE_CODE_FROM = 1001
        private const val LANAGUAGE_CODE_TO = 100
    }

    /**
     * Set to -1 before the init block at the end of the class runs, because Kotlin runs property
     * initializers and init blocks in declaration order. If init were moved above this line, -1
     * would overwrite the constructor value.
     */
    private var catId = -1
    private var sentenceAdapter: SentenceAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_sentence, container, false)
        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)!!
        rvList.layoutManager = LinearLayoutManager(activity)
        val s2TextDatabase: S2TextDatabase = S2TextDatabase.getInstance(activity)
        txtFrom = view.findViewById<TextView>(R.id.textFrom)
        txtTo = view.findViewById<TextView>(R.id.textTo)

        // On first run nothing is saved, so the loop finds the ar-SA entry, ignoring case, then
        // saves it and shows it. If the list has no ar-SA entry, the label is left for
        // setDefaulLangTo.
        val langaugesModel = SharedPrefManager.getSavedObjectFromPreference(
            requireActivity(),
            Constants.MyPrefs,
            Constants.TRANSLATE_TO_TEXT,
            LangauagesModel::class.java
        )
        if (langaugesModel == null) {
            val langaugesModels: ArrayList<LangauagesModel> =
                Constants.readyCountryNameFlagForSpinnerData(requireActivity())
            var languageModel: LangauagesModel? = null
            for (model in langaugesModels) {
                if (model.langaugeCode.contentEquals("ar-SA",true)) {
                    languageModel = model
                    break
                }
            }
            if (languageModel != null) {
                SharedPrefManager.setTranslatioToTextLan(requireActivity(), languageModel)
                txtTo!!.text = languageModel.languageName
            }
        } else {
            txtTo!!.text = langaugesModel.languageName
        }

        val firstLanguageBtn = view.findViewById<RelativeLayout>(R.id.first_languageBtn)
        val secondLanguageBtn = view.findViewById<RelativeLayout>(R.id.second_languageBtn)!!

        secondLanguageBtn.setOnClickListener {
            onSecondLanguageClick(secondLanguageBtn)
        }


        // Queries the sentences for catId as a string, so category 3 queries "3"; item clicks do
        // nothing.
        sentenceAdapter = SentenceAdapter(requireActivity(), s2TextDatabase.getSentences(catId.toString()), object : SentenceAdapter.ItemClick {
            override fun onClick(position: Int) {


            }
        })
        rvList.adapter = sentenceAdapter



        setDefaulLangFom()
        // Runs after the ar-SA default above, so it finds a saved target and falls back to en-GB
        // only when no ar-SA entry existed.
        setDefaulLangTo()
        return view
    }

    fun onFirstLanguageClick(view: View?) {
        val intent = Intent(activity, LanguageSelectorActivity::class.java)
        // Works like onSecondLanguageClick but sends check 0 and LANAGUAGE_CODE_FROM, whose result
        // onActivityResult does not handle.
        intent.putExtra("check", 0)
        startActivityForResult(intent, LANAGUAGE_CODE_FROM)
    }


    fun onSecondLanguageClick(view: View?) {
        val intent = Intent(activity, LanguageSelectorActivity::class.java)
        intent.putExtra("check", 1)
        startActivityForResult(intent, LANAGUAGE_CODE_TO)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LANAGUAGE_CODE_TO && data != null) {
            // Expects the result extras to hold a LangauagesModel under "user". It is shown at
            // once and saved, so the next setDefaulLangTo picks it up.
            val b = data.extras!!
            val languageDate = b.getSerializable("user") as LangauagesModel?

            setLanguageDateTo(languageDate)
            SharedPrefManager.setTranslatioToTextLan(activity, languageDate)

        }

    }

    /**
     * Ignores any saved source language: each call looks up en-GB, shows it and saves it.
     */
    fun setDefaulLangFom() {

        val langaugesModels: ArrayList<LangauagesModel> =
            Constants.readyCountryNameFlagForSpinnerData(activity)
        var model: LangauagesModel? = null
        for (language in langaugesModels) {
            if (language.langaugeCode.equals("en-GB", ignoreCase = true)) {
                model = language
                break
            }
        }
        if (model != null) {
            setLanguageDateFrom(model)
            SharedPrefManager.setTranslatioFromTextLan(activity, model)
        }
    }

    /**
     * Shows the saved target. If none is saved, it picks en-GB, shows it and saves it.
     */
    fun setDefaulLangTo() {
        val langaugesModel = SharedPrefManager.getSavedObjectFromPreference(
            activity,
            Constants.MyPrefs,
            Constants.TRANSLATE_TO_TEXT,
            LangauagesModel::class.java
        )
        if (langaugesModel == null) {
            val langaugesModels: ArrayList<LangauagesModel> =
                Constants.readyCountryNameFlagForSpinnerData(activity)
            var model: LangauagesModel? = null
            for (language in langaugesModels) {
                if (language.langaugeCode.equals("en-GB", ignoreCase = true)) {
                    model = language
                    break
                }
            }
            if (model != null) {
                setLanguageDateTo(model)
                SharedPrefManager.setTranslatioToTextLan(activity, model)
            }
        } else {
            setLanguageDateTo(langaugesModel)
        }
    }

    fun setLanguageDateTo(languageDate: LangauagesModel?) {
        // Requires onCreateView to have run so txtTo is set, and a non-null model, since both are
        // dereferenced with !!.
        txtTo!!.text = languageDate!!.getLanguageName()
        Language_TO = languageDate.getLangaugeCode()
    }

    fun setLanguageDateFrom(languageDate: LangauagesModel) {
        txtFrom!!.text = languageDate.getLanguageName()
        Language_FROM = languageDate.getLangaugeCode()
    }

    override fun onDestroy() {
        // Uses ?. because sentenceAdapter stays null if the view was never created; the adapter is
        // shut down with the fragment, not with its view.
        sentenceAdapter?.shutdown()
        super.onDestroy()
    }

    init {
        // Copies the constructor argument into the property declared above, which must stay before
        // this block.
        this.catId = catId
    }
}
