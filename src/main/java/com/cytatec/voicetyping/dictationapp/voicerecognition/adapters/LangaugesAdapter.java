/*
 * Lists languages that can be downloaded, with a search filter and a per-row state of either a
 * download icon or a progress bar. That state comes from the model's isDownloading flag, so it
 * survives recycling and filtering. Each bind registers a DownloadingListener on the
 * SpeakToTextApp application object. Its callbacks set the flag on the model at the given index in
 * the shown list and redraw that row. Callers can use indexOf to turn a model into that index.
 * Taps go to a RecyclerOnclick callback with the model and its shown position.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp;
import com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces.DownloadingListener;
import com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces.RecyclerOnclick;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;

import java.util.ArrayList;

public class LangaugesAdapter extends RecyclerView.Adapter<LangaugesAdapter.ViewHolder> implements Filterable {


    private RecyclerOnclick recyclerOnclick;
    private ArrayList<LangauagesModel> langauagesModelArrayList;
    /**
     * The full list is kept for searches. It starts as the same object as the shown list and is
     * only read.
     */
    private ArrayList<LangauagesModel> langauagesModelArrayListFul;
    private Context mContext;

    public LangaugesAdapter(Context mContext, ArrayList<LangauagesModel> langauagesModelArrayList, RecyclerOnclick recyclerOnclick) {
        this.langauagesModelArrayList = langauagesModelArrayList;
        this.langauagesModelArrayListFul = langauagesModelArrayList;
        this.recyclerOnclick = recyclerOnclick;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.setImageResource(Constants.getResource(mContext, langauagesModelArrayList.get(position).getImage()));
        holder.txtLanguages.setText(langauagesModelArrayList.get(position).getLanguageName());
        holder.txtLanguagesNati.setText("(" + langauagesModelArrayList.get(position).getLanguageNativeName() + ")");


        // The flag on the model, not the holder, decides the row state. Both branches set both
        // views, so a recycled holder is reset on every bind.
        if (langauagesModelArrayList.get(position).isDownloading()) {
            holder.imgDownload.setVisibility(View.GONE);
            holder.pbLangDownload.setVisibility(View.VISIBLE);
        } else {
            holder.imgDownload.setVisibility(View.VISIBLE);
            holder.pbLangDownload.setVisibility(View.GONE);
            holder.pbLangDownload.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake));
        }

        holder.langBg.setOnClickListener(v -> {
            // A tap plays click_anim on the download icon, then reports the model and the position
            // captured at this bind.
            holder.imgDownload.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.click_anim));
            recyclerOnclick.onclick(langauagesModelArrayList.get(position), position);
        });

        ((SpeakToTextApp) mContext.getApplicationContext()).setDownloadListener(new DownloadingListener() {
            // A new listener is handed to the application object on every bind. pos must index the
            // shown list, since get(pos) throws otherwise and nothing catches it in this method.
            @Override
            public void onDownloadStarted(int pos) {
                langauagesModelArrayList.get(pos).setIsDownloading(true);
                notifyItemChanged(pos);
            }


            @Override
            public void onDownloaded(int pos) {
                // get(pos) throws if the model is no longer in the list now shown (pos is -1). The
                // exception is dropped and no row is updated.
                try {
                    langauagesModelArrayList.get(pos).setIsDownloading(false);
                    notifyItemChanged(pos );
                } catch (Exception ignored) {

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return langauagesModelArrayList.size();
    }

    /** Index of the model in the list now shown, or -1 when it is not shown. */
    public int indexOf(LangauagesModel langauagesModel) {
        return langauagesModelArrayList.indexOf(langauagesModel);
    }


    private Filter lanFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<LangauagesModel> filteredList = new ArrayList<>();

            if (constraint.toString().isEmpty()) {
                // An empty query restores the full list object itself, so indexOf and the download
                // callbacks index the full list again.
                filteredList = langauagesModelArrayListFul;
            } else {

                for (LangauagesModel langauagesModels : langauagesModelArrayListFul) {


                    // The lowercased, trimmed query is matched as a substring of the lowercased
                    // name or native name, so "hin" matches "Hindi".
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
            // Replacing the shown list changes which indexes the download callbacks and indexOf
            // refer to.
            langauagesModelArrayList = (ArrayList<LangauagesModel>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return lanFilter;
    }

    /**
     * pb_lang and img_download_lang take turns being visible, depending on the model's
     * isDownloading flag.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, imgDownload;
        TextView txtLanguages, txtLanguagesNati;
        LinearLayout langBg;
        ProgressBar pbLangDownload;

        ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgCountry);
            txtLanguages = view.findViewById(R.id.txtLanguages);
            txtLanguagesNati = view.findViewById(R.id.txtLanguagesNati);
            langBg = view.findViewById(R.id.langBg);
            pbLangDownload = view.findViewById(R.id.pb_lang);
            imgDownload = view.findViewById(R.id.img_download_lang);
        }
    }
}
