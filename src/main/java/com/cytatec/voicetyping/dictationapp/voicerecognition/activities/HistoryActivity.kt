/*
 * Shows the stored history entries newest first, with a search box that filters them. When the
 * adapter reports a click with index 2, it opens the translator with that entry's source text.
 * onCreate loads history from S2TextDatabase, reverses it, and wires up HistoryAdapter and the
 * search listener. It then sets the empty-state label, and onDestroy shuts the adapter down.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.HistoryAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHistoryBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase

class HistoryActivity : BaseActivity() {
    private lateinit var binding: ActivityHistoryBinding
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        return binding
    }

    override val layoutId: Int
        get() = R.layout.activity_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvHis.layoutManager = LinearLayoutManager(this)
        val list = S2TextDatabase.getInstance(this)?.getHistory()
        // The !! throws if getInstance or getHistory yields null; the reversal puts the last
        // stored entry first, so a, b, c shows as c, b, a.
        val historyList =
            ArrayList(
                list!!.toList().asReversed()
            )
        val historyAdapter = HistoryAdapter(this, historyList,
            object : HistoryAdapter.ClickListener {
                // Only index 2 acts: it opens the translator with the source text of the entry at
                // position in the reversed list. Other index values are ignored.
                override fun onClick(index: Int, position: Int) {
                    if (index == 2) {
                        // The text goes under EXTRA_TEXT, not as the Uri under Path that
                        // CropImageActivity sends, and it is read from historyList, which this
                        // listener captured.
                        startActivity(Intent(this@HistoryActivity, TranslatorActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.EXTRA_TEXT, historyList[position].h_source_text));
                    }
                }
            });
        binding.rvHis.adapter = historyAdapter
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each change of the query is passed to the adapter's filter; returning false
                // leaves the SearchView's default handling in place.
                historyAdapter.getFilter().filter(newText)
                return false
            }
        })
        // The check uses the unfiltered list at creation, so the label does not react to later
        // searches.
        if (historyList.isEmpty()) {
            binding.txtFav.visibility = View.VISIBLE
        } else {
            binding.txtFav.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        (binding.rvHis.adapter as HistoryAdapter?)?.shutdown()
        // The nullable cast and ?. skip shutdown when no adapter is attached, and super.onDestroy
        // runs only after the adapter has been shut down.
        super.onDestroy()
    }
}
