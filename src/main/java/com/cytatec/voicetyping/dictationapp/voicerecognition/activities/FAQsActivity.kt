/*
 * Shows a fixed list of question and answer pairs in a scrolling list. The layout is inflated
 * through the bindings getter, which also stores the result in binding. onCreate then builds six
 * FAQs entries in code and hands them to FAQsAdapter, so the order on screen is the order in which
 * they are added below.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.FAQsAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityFaqsBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.FAQs

class FAQsActivity : BaseActivity() {
    private lateinit var binding: ActivityFaqsBinding
    /**
     * Each read of this property inflates layoutId again and replaces binding, so it should be
     * read only once per screen.
     */
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        return binding
    }

    override val layoutId: Int
        get() = R.layout.activity_faqs

    /**
     * binding is lateinit and is used right after super.onCreate, so the bindings getter must have
     * run by then or that access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A LinearLayoutManager with its default orientation stacks the entries vertically, one
        // per row.
        binding.rvFaqs.layoutManager = LinearLayoutManager(this)
        // In each FAQs the first string is the question and the second is the answer; the text is
        // written here in code, so any edit or new entry goes into this list.
        val faqs = ArrayList<FAQs>()
        faqs.add(
            FAQs(
                "Can I use this application without internet connection?",
                "Yes, to use this application without an internet connection. To do so, you have to download languages from internet once using the \"Downloaded Languages\" from the home screen."
            )
        )
        faqs.add(
            FAQs(
                "How can I change the source/target language?",
                "By clicking on any of the language (source/target) a list of languages will be opened. Tap on any desired language to select."
            )
        )
        faqs.add(
            FAQs(
                "Can I turn on/off application notification from the system tray?",
                "Yes you can turn on/off application notification service from Settings -> Notification"
            )
        )
        faqs.add(
            FAQs(
                "Can I turn on/off application widget?",
                "Yes you can turn on/off application widget service from Settings -> Widget"
            )
        )
        faqs.add(
            FAQs(
                "How can I use this application without interrupting ads?",
                "In order to avoid ads you have to purchase this application. You can do so by going to Settings -> Remove Ads"
            )
        )
        faqs.add(
            FAQs(
                "How many language models can I download?",
                "You can download as many models as you want in case you have purchased this application. But without purchase you are only allowed to download up to three models."
            )
        )
        // The adapter receives this list as built, with no filtering or sorting.
        val faqsAdapter = FAQsAdapter(this, faqs)
        binding.rvFaqs.adapter = faqsAdapter
    }
}
