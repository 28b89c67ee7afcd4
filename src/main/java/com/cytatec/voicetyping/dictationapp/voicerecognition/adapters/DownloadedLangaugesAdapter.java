/*
 * Lists downloaded languages with a search filter, a delete button and a row tap that opens the
 * translator. The shown list and the full list start as the same object. The filter builds a new
 * shown list from the full one, and onBindViewHolder and both click listeners index the shown list
 * by position. Deleting is left to the RecyclerViewClick callback, which gets the model and its
 * shown position. A row tap instead saves the language through SharedPrefManager and starts
 * TranslatorActivity. The English row, found by BCP 47 tag "en", has both actions turned off.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.TranslatorActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;

import java.util.ArrayList;

public class DownloadedLangaugesAdapter extends RecyclerView.Adapter<DownloadedLangaugesAdapter.ViewHolder> implements Filterable {


    private RecyclerViewClick rvClick;
    private ArrayList<LangauagesModel> langauagesModelArrayList;
    /**
     * This is the source for every search and is only read. publishResults swaps only the shown
     * list.
     */
    private ArrayList<LangauagesModel> langauagesModelArrayListFul;
    private final Context mContext;
    private Filter lanFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<LangauagesModel> filteredList = new ArrayList<>();

            // An empty query puts back the full list object itself rather than a copy.
            if (constraint.toString().isEmpty()) {
                filteredList = langauagesModelArrayListFul;
            } else {

                for (LangauagesModel langauagesModels : langauagesModelArrayListFul) {


                    // The query is lowercased and trimmed, and a language matches when its
                    // lowercased name or native name contains it. For example, " GER " becomes
                    // "ger" and matches "German".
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
            // This runs on the UI thread. From here on, every bound position refers to the
            // filtered list.
            langauagesModelArrayList = (ArrayList<LangauagesModel>) results.values;
            notifyDataSetChanged();
        }
    };

    public DownloadedLangaugesAdapter(Context mContext, ArrayList<LangauagesModel> langauagesModelArrayList,
                                      RecyclerViewClick rvClick) {
        this.langauagesModelArrayList = langauagesModelArrayList;
        this.langauagesModelArrayListFul = langauagesModelArrayList;
        this.rvClick = rvClick;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_list, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // English cannot be deleted
        if (langauagesModelArrayList.get(position).getBcp47().equalsIgnoreCase("en")) {

            holder.imgDelete.setAlpha(0.4f);
            holder.imgDelete.setEnabled(false);
            holder.langBg.setEnabled(false);
        }
        else{
            // Holders are recycled, so a row bound after the English row must restore full opacity
            // and re-enable both views, or it would stay greyed out and unresponsive.
            holder.imgDelete.setAlpha(1f);
            holder.imgDelete.setEnabled(true);
            holder.langBg.setEnabled(true);
        }

        holder.imageView.setImageResource(Constants.getResource(mContext,langauagesModelArrayList.get(position).getImage()));
        holder.txtLanguages.setText(langauagesModelArrayList.get(position).getLanguageName());
        holder.txtLanguagesNati.setText("(" + langauagesModelArrayList.get(position).getLanguageNativeName() + ")");



        // The check is repeated at tap time, using the position captured at this bind.
        holder.imgDelete.setOnClickListener(v -> {

            if (!langauagesModelArrayList.get(position).getBcp47().equalsIgnoreCase("en")) {

                rvClick.onclick(langauagesModelArrayList.get(position), position);


            }
        });

        holder.langBg.setOnClickListener(v -> {

            // The tapped language is saved before TranslatorActivity starts.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an Activity, and
            // SHOW_AD is passed as true.
            SharedPrefManager.setTranslatioToTextLan(mContext, langauagesModelArrayList.get(position));
               mContext.startActivity(new Intent(mContext, TranslatorActivity.class)
                       .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                       .putExtra(Constants.SHOW_AD,true));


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

    /**
     * Gets the model to delete and its index in the shown list. The English row never reaches this
     * callback.
     */
    public interface RecyclerViewClick {
        void onclick(LangauagesModel langauagesModel, int pos);
    }

    /**
     * In this adapter, the img_download_lang view serves as the delete button.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, imgDelete;
        TextView txtLanguages, txtLanguagesNati;
        LinearLayout langBg;

        ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgCountry);
            txtLanguages = view.findViewById(R.id.txtLanguages);
            txtLanguagesNati = view.findViewById(R.id.txtLanguagesNati);
            langBg = view.findViewById(R.id.langBg);
            imgDelete = view.findViewById(R.id.img_download_lang);
        }
    }
}
