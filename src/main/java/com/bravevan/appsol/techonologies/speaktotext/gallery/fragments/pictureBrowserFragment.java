/*
 * Shows a single picture full screen; the only input is a file path passed through the arguments
 * bundle. newInstance stores the path under "imagePath". onCreateView builds a plain ImageView in
 * code, with no layout file, and decodes the whole file into it.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Shows one picture full size; its file path is the "imagePath" argument.
 */
public class pictureBrowserFragment extends Fragment {

    /**
     * Passing the path through setArguments lets it survive the system recreating the fragment,
     * which a constructor argument would not.
     */
    public static pictureBrowserFragment newInstance(String imagePath) {
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        pictureBrowserFragment fragment = new pictureBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // No inSampleSize here, unlike the grid cells, so the bitmap has the file's full pixel
        // size.
        image.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("imagePath")));
        return image;
    }
}
