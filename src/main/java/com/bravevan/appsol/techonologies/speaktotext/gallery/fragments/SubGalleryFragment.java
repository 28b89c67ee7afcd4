/*
 * Lists the pictures of one folder in a three-column grid and sends a tap to the application
 * object. onCreateView reads the folder name and path from the fragment arguments and sets the
 * name as the activity title. It then queries MediaStore through getAllImagesByFolder and either
 * shows the empty-state text or builds an anonymous adapter over the resulting list. Each bound
 * cell decodes its own file at reduced size and, on tap, passes the cell's ImageView, the path and
 * a new pictureBrowserFragment to MyApplication.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.fragments;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.MarginDecoration;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.pictureFacer;

import java.util.ArrayList;

/**
 * Grid of the pictures directly inside the folder given by the "folderPath" argument. A tap hands
 * a pictureBrowserFragment for that picture to MyApplication.onExecuteSubGalleryClick.
 */
public class SubGalleryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_main, container, false);
        TextView empty = view.findViewById(R.id.empty);
        RecyclerView imageRecycler = view.findViewById(R.id.folderRecycler);
        // The title is set before the query, so it appears even when the folder turns out to be
        // empty.
        getLifecycleActivity().setTitle(getArguments().getString("folderName"));
        final ArrayList<pictureFacer> pics = getAllImagesByFolder(getArguments().getString("folderPath"));
        // On an empty list the grid gets no decoration, layout manager or adapter, and only the
        // empty text is visible.
        if (pics.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            return view;
        }
        imageRecycler.addItemDecoration(new MarginDecoration(inflater.getContext()));
        // Three cells per row, each also offset on every side by MarginDecoration.
        imageRecycler.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        imageRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; no
                // views are cached in it, and onBindViewHolder looks up the image each time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_holder_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final String path = pics.get(position).getPicturePath();
                final ImageView picture = holder.itemView.findViewById(R.id.image);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 keeps every fourth pixel in each dimension, so a 4000x3000 photo
                // decodes to about 1000x750, one sixteenth of the pixels.
                options.inSampleSize = 4;
                picture.setImageBitmap(BitmapFactory.decodeFile(path, options));
                holder.itemView.setOnClickListener(v -> {
                    // A null activity drops the tap; otherwise the cell's own ImageView and its
                    // path go to the application together with a fresh viewer fragment for that
                    // path.
                    if (getLifecycleActivity() != null) {
                        ((MyApplication) getLifecycleActivity().getApplicationContext())
                                .onExecuteSubGalleryClick(picture, path, pictureBrowserFragment.newInstance(path));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return pics.size();
            }
        });
        return view;
    }

    /**
     * Pictures whose path starts with folderPath and has no further "/" after it, newest first.
     */
    private ArrayList<pictureFacer> getAllImagesByFolder(String folderPath) {
        ArrayList<pictureFacer> images = new ArrayList<>();
        // LIKE folderPath% takes everything under the folder, and NOT LIKE folderPath%/% then
        // drops paths with another slash after the prefix. With folderPath /sdcard/DCIM/,
        // /sdcard/DCIM/a.jpg stays and /sdcard/DCIM/Camera/b.jpg is dropped. The path must end in
        // a slash: with /sdcard/DCIM, even /sdcard/DCIM/a.jpg has a slash after the prefix and is
        // excluded. Try-with-resources closes the cursor on every exit.
        try (Cursor cursor = getLifecycleActivity().getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media.DATA}, Media.DATA + " like ? and " + Media.DATA + " not like ?",
                new String[]{folderPath + "%", folderPath + "%/%"}, Media.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once, giving an empty list.
            while (cursor != null && cursor.moveToNext()) {
                images.add(new pictureFacer(cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }
}
