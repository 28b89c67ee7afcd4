/*
 * Shows category rows in a RecyclerView, each with a title and an image found by drawable name,
 * and reports taps by row position to an ItemClick callback. getItemViewType returns 0 for every
 * row, so onCreateViewHolder inflates item_cat and builds a MyViewHolder. The view type picks both
 * the layout and the holder class, so the two choices must stay in step.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.CategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * This is the caller's list object, not a copy. getItemCount and onBindViewHolder read it
     * directly, so a change made by the caller shows only after a notify call.
     */
    private ArrayList<CategoryModel> categoryModels;

    private final Context _context;
    private ItemClick itemClick;

    public CategoryAdapter(Context mContext, ArrayList<CategoryModel> categoryModels, ItemClick itemClick) {
        this.categoryModels = categoryModels;
        this._context = mContext;
        this.itemClick = itemClick;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView =
                LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 0 ?
                        R.layout.item_cat : R.layout.temp_fragment, viewGroup, false);

        // Any type other than 0 inflates temp_fragment and gives an AdViewHolder, which extends
        // MyViewHolder so it fits the adapter's holder type.
        return viewType == 0 ? new MyViewHolder(itemView) : new AdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        CategoryModel categoryModel = categoryModels.get(position);
        myViewHolder.txtTitle.setText(categoryModel.getCat_title());

        // The model stores its image as a drawable name, so the id is looked up by that name in
        // this app's package each time a row is bound.
        if (_context.getResources().getIdentifier(categoryModel.getCat_image(), "drawable", _context.getPackageName()) != -1) {
            myViewHolder.imgCat.setImageResource(_context.getResources()
                    .getIdentifier(categoryModel.getCat_image(), "drawable", _context.getPackageName()));
        }

        // The listener keeps the position from this bind. When itemClick is null, taps do nothing.
        myViewHolder.itemView.setOnClickListener(v -> {
            if (itemClick != null) {
                itemClick.onClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    public class AdViewHolder extends MyViewHolder {

        private FrameLayout frameLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.frameLayout = itemView.findViewById(R.id.fragment);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;

        private ImageView imgCat;
        private ConstraintLayout main;

        public MyViewHolder(View view) {
            super(view);

            txtTitle = view.findViewById(R.id.cat_title);

            imgCat = view.findViewById(R.id.img_cat);
            main = view.findViewById(R.id.main);


        }
    }

    /**
     * Gets the index of the tapped row in the list passed to the constructor.
     */
    public interface ItemClick {
        void onClick(int position);
    }
}
