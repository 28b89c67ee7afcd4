/*
 * Adapts a list of imageFolder entries, which may include null placeholder entries, to a
 * RecyclerView. getItemViewType picks the type from whether the entry is null. onCreateViewHolder
 * then builds either an inflated tile or a bare FrameLayout. onBindViewHolder fills tiles and
 * routes taps to the itemClickListener with the folder's path and name. The adapter keeps the
 * caller's list reference, so changes to that list need the usual notify calls.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.R;

import java.util.ArrayList;

/**
 * Folder tiles (first picture, name and count). A null item is an ad slot and gets an empty view.
 */
public class pictureFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOLDER = 0;
    private static final int TYPE_AD = 1;
    private final ArrayList<imageFolder> folders;
    private final Context folderContx;
    private final itemClickListener listenToClick;

    public pictureFolderAdapter(ArrayList<imageFolder> folders, Context folderContx, itemClickListener listen) {
        this.folders = folders;
        this.folderContx = folderContx;
        this.listenToClick = listen;
    }

    @Override
    public int getItemViewType(int position) {
        // Nullness alone decides the type, so a null entry always gets the FrameLayout view.
        return folders.get(position) == null ? TYPE_AD : TYPE_FOLDER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both kinds are wrapped in FolderHolder; for the FrameLayout its lookups find nothing and
        // leave the three fields null, which are never read because binding returns early for null
        // entries.
        View view = viewType == TYPE_AD ? new FrameLayout(folderContx)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_folder_item, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final imageFolder folder = folders.get(position);
        if (folder == null) return;
        FolderHolder folderHolder = (FolderHolder) holder;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        // A quarter of the width and height is decoded, so a 3000x2000 first picture becomes
        // 750x500 for the tile.
        folderHolder.folderPic.setImageBitmap(BitmapFactory.decodeFile(folder.getFirstPic(), options));
        folderHolder.folderName.setText(folder.getFolderName());
        // A folder with 12 pictures shows "(12)".
        folderHolder.folderSize.setText("(" + folder.getNumberOfPics() + ")");
        // The lambda captures this position's folder; a recycled holder gets a new listener on its
        // next bind, so it reports the folder it currently shows.
        folderHolder.itemView.setOnClickListener(v -> listenToClick.onPicClicked(folder.getPath(), folder.getFolderName()));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Holds the three tile views, looked up once per holder instead of on every bind.
     */
    static class FolderHolder extends RecyclerView.ViewHolder {
        ImageView folderPic;
        TextView folderName;
        TextView folderSize;

        FolderHolder(View itemView) {
            super(itemView);
            folderPic = itemView.findViewById(R.id.folderPic);
            folderName = itemView.findViewById(R.id.folderName);
            folderSize = itemView.findViewById(R.id.folderSize);
        }
    }
}
