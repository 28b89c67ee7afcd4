/*
 * Shows a searchable list of languages to pick from, and a row tap hands the model and its
 * position to a RecyclerOnclick callback. The shown list and the full list begin as the same
 * object passed in. The filter replaces only the shown list, and binding and taps index that shown
 * list.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.adapters;

import android.annotation.SuppressLint;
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

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces.RecyclerOnclick;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;

import java.util.ArrayList;

public class LangaugeSelectionAdapter extends RecyclerView.Adapter<LangaugeSelectionAdapter.ViewHolder> implements Filterable {

    private ArrayList<LangauagesModel> langauagesModelArrayList;
    /**
     * This full list is the source of every search. publishResults swaps only
     * langauagesModelArrayList.
     */
    private ArrayList<LangauagesModel> langauagesModelArrayListFul;

    RecyclerOnclick recyclerOnclick;
    private Context mContext;

    public LangaugeSelectionAdapter(Context mContext, ArrayList<LangauagesModel> langauagesModelArrayList, RecyclerOnclick recyclerOnclick) {
        this.langauagesModelArrayList = langauagesModelArrayList;
        this.langauagesModelArrayListFul = langauagesModelArrayList;
        this.recyclerOnclick = recyclerOnclick;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_langauge_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Each row shows an image resolved by Constants.getResource, the language name, and the
        // native name wrapped in parentheses.
        holder.imageView.setImageResource(Constants.getResource(mContext, langauagesModelArrayList.get(position).getImage()));
        holder.txtLanguages.setText(langauagesModelArrayList.get(position).getLanguageName());
        holder.txtLanguagesNati.setText("(" + langauagesModelArrayList.get(position).getLanguageNativeName() + ")");

        try {
            holder.langBg.setOnClickListener(v -> {
                // The position is captured at bind, so the list may have shrunk by tap time. For
                // example, a row bound at 5 after a filter leaves 3 rows fails the test 3 > 5, and
                // the tap is dropped instead of get throwing.
                if (getItemCount() > position)
                    recyclerOnclick.onclick(langauagesModelArrayList.get(position), position);
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return langauagesModelArrayList.size();
    }

    /**
     * getFilter returns this same instance for every search on this adapter.
     */
    private Filter lanFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<LangauagesModel> filteredList = new ArrayList<>();

            // An empty query restores the full list object itself, not a copy.
            if (constraint.toString().isEmpty()) {
                filteredList = langauagesModelArrayListFul;
            } else {

                for (LangauagesModel langauagesModels : langauagesModelArrayListFul) {


                    // The query is lowercased and trimmed, then matched as a case-insensitive
                    // substring of the name or native name, so "span" matches "Spanish".
                    String filter = constraint.toString().toLowerCase().trim();
                    if (langauagesModels.getLanguageName().toLowerCase().contains(filter) || langauagesModels.getLanguageNativeName().toLowerCase().contains(filter))
                        filteredList.add(langauagesModels);
                }

            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This is called on the UI thread. notifyDataSetChanged rebinds all rows, which
            // recaptures each position against the new list.
            langauagesModelArrayList = (ArrayList<LangauagesModel>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return lanFilter;
    }

    static class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView imageView;
        TextView txtLanguages, txtLanguagesNati;
        LinearLayout langBg;

        ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgCountry);
            txtLanguages = view.findViewById(R.id.txtLanguages);
            txtLanguagesNati = view.findViewById(R.id.txtLanguagesNati);
            langBg = view.findViewById(R.id.langBg);
        }
    }
}
