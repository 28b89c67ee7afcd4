/*
 * Shows a searchable list of languages, each paired with a flag, and returns the one the user taps
 * to the screen that started it. The list is built once in onCreate from the parsed language data
 * and the flag table, then handed to the adapter. The SearchView feeds every text change into the
 * adapter's filter. Choosing a row puts the model in the result Intent and finishes the activity,
 * so a caller must start this screen for a result to receive the choice.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.SearchView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.LangaugeSelectionAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityLanguageSelectorBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Asset_Flages
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.LanguagesHelper

class LanguageSelectorActivity : BaseActivity() {

    private lateinit var binding : ActivityLanguageSelectorBinding

    /**
     * Each read inflates the layout again and reassigns binding. Because binding is lateinit, this
     * getter must have run before onCreate reaches binding.rvLanguages, or that access throws.
     */
    override val bindings: ViewDataBinding get() {
        binding =
                DataBindingUtil.setContentView(this, layoutId)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rv: RecyclerView = binding.rvLanguages
        // The tapped model goes back as a Serializable extra under the key user, together with
        // RESULT_OK, and then the screen closes.
        val adapter = LangaugeSelectionAdapter(this, readyCountryNameFlagForSpinnerData()) { model, position ->
            val i = Intent()
            val b = Bundle()
            b.putSerializable("user", model)
            i.putExtras(b)
            setResult(Activity.RESULT_OK, i)
            finish()
        }
        // Tells RecyclerView that changes to its content do not change its own size, so filtering
        // the list does not force a full relayout of the view.
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        val searchView = binding.searchView
        // Finds the SearchView's inner text field by its framework id name so it can be recolored.
        // If the name resolves to 0, the lookup returns null and setTextColor below throws.
        val searchSrcTextId: Int = searchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
        val searchEditText = searchView.findViewById<TextView>(searchSrcTextId)
        searchEditText.setTextColor(Color.BLACK)
        searchEditText.setHintTextColor(Color.GRAY)
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets the SearchView run its default submit action; the list was
            // already filtered as the text changed.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })
    }


    // Pairs each parsed language with its flag, bounded by the shorter of the two lists
    private fun readyCountryNameFlagForSpinnerData() : ArrayList<LangauagesModel>{
        val dataModel  = ArrayList<LangauagesModel>() ;
        val languages = LanguagesHelper(this).andParseLanguaues
        // For example, 120 languages and 100 flags give 100 models, while 50 languages and 100
        // flags give 50. Flags and languages are matched by index.
        if (languages.size > Asset_Flages.flagSources.size ){
            for (i in 0 until Asset_Flages.flagSources.size){
                dataModel.add(LangauagesModel(Asset_Flages.flagSources[i],languages[i].name ,languages[i].nativeName ,languages[i].code ,languages[i].bcp47 ))
            }
        }else{
            for (i in 0 until languages.size){
                dataModel.add(LangauagesModel(Asset_Flages.flagSources[i],languages[i].name ,languages[i].nativeName ,languages[i].code ,languages[i].bcp47 ))
            }
        }
        return dataModel
    }
    override val layoutId: Int
        get() = R.layout.activity_language_selector

}
