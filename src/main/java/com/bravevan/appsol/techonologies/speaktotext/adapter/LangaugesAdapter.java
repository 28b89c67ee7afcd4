/*
 * Lists languages with a flag image, the name and the native name in parentheses, and hands the
 * tapped language to a RecyclerOnclick. Filtering by text keeps the languages whose name or native
 * name contains the query, ignoring case. It swaps only the shown list, and every query searches
 * the full list kept from construction.
 */
package com.bravevan.appsol.techonologies.speaktotext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.listners.RecyclerOnclick;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.realpacific.clickshrinkeffect.ClickShrinkUtils;

import java.util.ArrayList;

public class LangaugesAdapter extends RecyclerView.Adapter<LangaugesAdapter.ViewHolder> implements Filterable {


    RecyclerOnclick recyclerOnclick;
    private ArrayList<LangauagesModel> langauagesModelArrayList;
    /**
     * Starts as the same list object as the shown list. Filtering only replaces the shown
     * reference and never this one, so every query searches everything.
     */
    private ArrayList<LangauagesModel> langauagesModelArrayListFul;
    private Context mContext;
    private Filter lanFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // This runs on a worker thread, so the shown list is left alone here; publishResults
            // swaps it in on the UI thread.
            ArrayList<LangauagesModel> filteredlist = new ArrayList<>();
            // An empty query returns the full list itself. A query of only spaces passes this
            // check but trims to "", which every name contains, so it also keeps every language,
            // in a new list.
            if (constraint.toString().isEmpty()) {
                filteredlist = langauagesModelArrayListFul;
            } else {

                // Example: "Eng " becomes "eng" and keeps "English" by its name, whatever its
                // native name is.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (LangauagesModel lans : langauagesModelArrayListFul) {
                    if (lans.getLanguageName().toLowerCase().contains(filterPattern)
                            || lans.getLanguageNativeName().toLowerCase().contains(filterPattern)) {
                        filteredlist.add(lans);
                    }
                }
            }
            FilterResults results=new FilterResults();
            results.values=filteredlist;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList.
            // notifyDataSetChanged then rebinds every row, since the whole list may have changed.
            langauagesModelArrayList=((ArrayList<LangauagesModel>)results.values);
            notifyDataSetChanged();
        }
    };

    public LangaugesAdapter(Context mContext, ArrayList<LangauagesModel> langauagesModelArrayList, RecyclerOnclick recyclerOnclick) {
        this.langauagesModelArrayList = langauagesModelArrayList;
        langauagesModelArrayListFul=langauagesModelArrayList;
        this.recyclerOnclick = recyclerOnclick;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ClickShrinkUtils.applyClickShrink(holder.langBg);
        holder.imageView.setImageResource(Constants.getResource(mContext,langauagesModelArrayList.get(position).getImage()));


        holder.txtLanguages.setText(langauagesModelArrayList.get(position).getLanguageName());
        // For example, the native name "Deutsch" is shown as "(Deutsch)".
        holder.txtLanguagesNati.setText("("+langauagesModelArrayList.get(position).getLanguageNativeName()+")");


        holder.langBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Passes the model at the position captured at bind, from the list shown at that
                // time.
                recyclerOnclick.onclick(langauagesModelArrayList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return langauagesModelArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return lanFilter;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtLanguages,txtLanguagesNati;
        LinearLayout langBg;

        ViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imgCountry);
            txtLanguages = itemView.findViewById(R.id.txtLanguages);
            txtLanguagesNati = itemView.findViewById(R.id.txtLanguagesNati);
            langBg = itemView.findViewById(R.id.langBg);


        }
    }
}
