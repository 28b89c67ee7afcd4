/*
 * Shows the device's picture folders as a two-column grid and forwards a folder click, with its
 * path and name, to the application object. Once read access to storage is granted,
 * getPicturePaths scans every image row in the media store and groups the rows into one entry per
 * folder path. When ads are on, it also inserts null placeholders. The list then backs a
 * pictureFolderAdapter, or the empty view is shown when no folder was found. Without the
 * permission, the view first asks for it, and onRequestPermissionsResult runs the same load when
 * the answer grants it.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.MarginDecoration;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.PicHolder;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.imageFolder;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.itemClickListener;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.pictureFacer;
import com.bravevan.appsol.techonologies.speaktotext.gallery.utils.pictureFolderAdapter;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    /**
     * Request code that ties the permission request below to its result callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private RecyclerView folderRecycler;
    private TextView empty;

    /**
     * Spacing for the placeholder slots; see the worked example in getPicturePaths.
     */
    private int adAfterItems = 4;
    private itemClickListener clickListener = new itemClickListener() {
        @Override
        public void onPicClicked( String path, String name) {
            // Does nothing once the fragment has no activity, so a late click has no context to
            // reach the application through.
            if (getLifecycleActivity() != null){
                MyApplication myApplication = ((MyApplication) getLifecycleActivity().getApplicationContext());
                myApplication.onExecuteGalleryClick(path, name);
            }

        }

        // Picture-level clicks do nothing on this screen.
        @Override
        public void onPicClicked(PicHolder holder, int position, ArrayList<pictureFacer> pictureFacers) {
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.gallery_main, container, false);
        empty = view.findViewById(R.id.empty);
        folderRecycler = view.findViewById(R.id.folderRecycler);
        if (getLifecycleActivity() != null){
            folderRecycler.addItemDecoration(new MarginDecoration(getLifecycleActivity()));
        }

        folderRecycler.hasFixedSize();
        folderRecycler.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        if (getLifecycleActivity() != null){
            // Only the read permission is checked, but both read and write are requested. The load
            // happens now only when read is already granted; otherwise it waits for
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {

                ArrayList<imageFolder> folds = getPicturePaths();
                // Placeholders are only added once a list has at least five folders, so they never
                // hide an empty result.
                if (folds.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    pictureFolderAdapter folderAdapter = new pictureFolderAdapter(folds, getLifecycleActivity(),clickListener);
                    folderRecycler.setAdapter(folderAdapter);
                }

            }
        }

        return view;
    }

    private ArrayList<imageFolder> getPicturePaths() {
        ArrayList<imageFolder> folds = new ArrayList<>();
        ArrayList<String> picPaths = new ArrayList<>();
        if (getLifecycleActivity() != null){
            Uri allImagesuri = Media.EXTERNAL_CONTENT_URI;
            String[] projection =
                    {Media.DATA, Media.DISPLAY_NAME,
                            Media.BUCKET_DISPLAY_NAME, Media.BUCKET_ID};
            // No selection or sort order is given, so every image row is returned in the
            // provider's default order.
            Cursor cursor = getLifecycleActivity().getContentResolver().query(allImagesuri, projection, null, null, null);
            try {

                if (cursor != null) {
                    // A null or empty cursor makes the first getString throw, which the inner
                    // catch absorbs. With a null cursor, the close below then throws too and is
                    // printed by the outer catch, leaving an empty list.
                    cursor.moveToFirst();
                }

                // the first failing row ends the scan
                try {
                    do {
                        imageFolder folds1 = new imageFolder();
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));
                        String folder = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
                        String datapath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                        // The folder path is cut at the last "folder/". For example,
                        // ".../DCIM/Camera/a.jpg" in bucket "Camera" gives ".../DCIM/Camera/". A
                        // row whose path does not contain the bucket name followed by "/" is
                        // skipped, so the scan goes on.
                        if (datapath.lastIndexOf(folder + "/") < 0) continue;
                        String folderpaths = datapath.substring(0, datapath.lastIndexOf(folder + "/")) + folder + "/";
                        // picPaths holds the same paths as folds, so each folder path gets exactly
                        // one entry.
                        if (!picPaths.contains(folderpaths)) {
                            picPaths.add(folderpaths);

                            folds1.setPath(folderpaths);
                            folds1.setFolderName(folder);
                            folds1.setFirstPic(datapath);//if the folder has only one picture this line helps to set it as first so as to avoid blank image in itemview
                            folds1.addpics();
                            folds.add(folds1);
                        } else {
                            // For a known folder, the matching entry is found by a linear search
                            // and gets setFirstPic and addpics again for this row.
                            for (int i = 0; i < folds.size(); i++) {
                                if (folds.get(i).getPath().equals(folderpaths)) {

                                    folds.get(i).setFirstPic(datapath);
                                    folds.get(i).addpics();
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {

                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Constants.isNetworkConnectionAvailable(getLifecycleActivity()) && Constants.isAdsShowing) {
                // The loop re-reads size after each insert, so the list shifts as it goes. With
                // ten folders, a null goes in at index 4 (size 11), then at index 8 (size 12), and
                // i stops at 12. That leaves four folders, a null, three folders, a null and three
                // folders.
                for (int i = 0; i < folds.size(); i++) {
                    if (i % adAfterItems == 0 && i != 0) {
                        folds.add(i, null);

                    }
                }
            }


        }

        return folds;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // Only the first grant result, the read permission, is looked at; a denial leaves the grid
        // empty without showing the empty view.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ArrayList<imageFolder> folds = getPicturePaths();
                    if (folds.isEmpty()) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        pictureFolderAdapter folderAdapter = new pictureFolderAdapter(folds, getLifecycleActivity(), clickListener);
                        folderRecycler.setAdapter(folderAdapter);

                    }
                }
        }
    }


}
