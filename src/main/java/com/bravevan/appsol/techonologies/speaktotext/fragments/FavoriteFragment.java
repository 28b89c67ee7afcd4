/*
 * Shows the saved favorite notes in a list, choosing a dark or light layout from the theme
 * setting. The notes come from the S2TextDatabase singleton and are reversed in place before
 * FavoriteAdapter receives them. The adapter's item click asks the application object to show an
 * interstitial ad. The banner helpers build an anchored adaptive ad size from the screen width in
 * dp.
 */
package com.bravevan.appsol.techonologies.speaktotext.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.adapter.FavoriteAdapter;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is read once, when the view is created, so a theme change shows only after the
        // view is rebuilt.
        int layout = Constants.isDarkTheme(getLifecycleActivity()) ? R.layout.activity_favorite_dark : R.layout.activity_favorite_light;
        View view = inflater.inflate(layout, container, false);

        RecyclerView rvFav = view.findViewById(R.id.rvFav);
        TextView txtEmpty = view.findViewById(R.id.txt_empty);
        rvFav.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        final ArrayList notes = S2TextDatabase.getInstance(getLifecycleActivity()).getFavorites();
        // Reverses the same list object the adapter then receives, so rows appear in the opposite
        // order to the one getFavorites returned.
        Collections.reverse(notes);
        // The empty-state text stays visible unless there is at least one note; with zero notes
        // the list is empty and only that text shows.
        if (notes.size() > 0) {
            txtEmpty.setVisibility(View.GONE);
        }

        // The click callback ignores the position, so every tap only triggers the interstitial.
        // The cast requires the host activity to be an AppCompatActivity.
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(getLifecycleActivity(), notes, new FavoriteAdapter.ItemClick() {
            @Override
            public void onClick(int position) {

                ((MyApplication) getLifecycleActivity().getApplicationContext()).showIntersitial((AppCompatActivity) (getLifecycleActivity()));
            }
        });
        rvFav.setAdapter(favoriteAdapter);

        return view;
    }

    private void loadBanner(AdView bannerAdView, FragmentActivity activity) {

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setAdSize(getAdSize(activity));
        bannerAdView.loadAd(adRequest);
    }

    private AdSize getAdSize(FragmentActivity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates. For example, 1080 px at density 2.625 gives 411.43, so the ad is 411
        // dp wide.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
