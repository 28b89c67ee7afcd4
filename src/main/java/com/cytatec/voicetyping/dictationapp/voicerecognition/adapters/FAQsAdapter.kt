/*
 * Shows questions as expandable rows, keeping each row's open state in the isOpened flag of its
 * FAQs item rather than in the view. Binding reads that flag to show the answer and turn the
 * arrow. A tap changes flags and asks for a rebind, so the views always follow the model. Each tap
 * first collapses every open row.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.FAQs

class FAQsAdapter(private val _context: Context, private val faqList: List<FAQs>) :
    RecyclerView.Adapter<FAQsAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var question: TextView = view.findViewById(R.id.txt_question)
        var answer: TextView = view.findViewById(R.id.txt_answer)
        val expand: ImageView = view.findViewById(R.id.img_expand)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_faq, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val qs = faqList[position]
        holder.question.text = qs.question
        holder.answer.text = qs.answer
        // Open rows show the answer with the arrow turned 90 degrees. Closed rows use GONE, so the
        // hidden answer takes no space in the row.
        if (qs.isOpened) {
            holder.answer.visibility = View.VISIBLE
            holder.expand.rotation = 90f
        } else {
            holder.answer.visibility = View.GONE
            holder.expand.rotation = 0f
        }
        holder.itemView.setOnClickListener {
            if (qs.isOpened) {
                collapseALl()
                qs.isOpened = false
                notifyItemChanged(position)
            } else {
                collapseALl()
                qs.isOpened = true
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return faqList.size
    }

    /**
     * Closes and rebinds only the rows that are open. For example, with row 2 open and row 5
     * tapped, row 2 is rebound closed before row 5 opens.
     */
    private fun collapseALl() {
        for (i in 0 until faqList.size) {
            if (faqList[i].isOpened) {
                faqList[i].isOpened = false
                notifyItemChanged(i)
            }
        }
    }

}
