/*
 * Hosts a gallery flow of child fragments below an optional banner ad. onCreateView first sets up
 * the banner, or hides its container when there is no network or ads are off. It then queues a
 * switch to GalleryFragment and registers a SubGallery callback on MyApplication. That callback
 * moves the child container to a SubGalleryFragment for a chosen folder, or to a
 * pictureBrowserFragment for a chosen image. Every child swap goes through changeFragment, which
 * posts the transaction to a Handler and records its tag in CurrentTag. onDestroy clears the
 * callback again.
 */
package com.bravevan.appsol.techonologies.speaktotext.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravevan.appsol.techonologies.speaktotext.Interfaces.SubGallery;
import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.GalleryFragment;
import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.SubGalleryFragment;
import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.pictureBrowserFragment;
import com.bravevan.appsol.techonologies.speaktotext.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ImportFragment extends Fragment {
    /**
     * This field and the next keep the folder last chosen in onGalleryClick. They are copied into
     * the SubGalleryFragment arguments.
     */
    private String lastPictureFolderPath;
    private String lastFolderName;
    /**
     * Taken from the "PATH" argument. It is read back only for the "SubGalleryItem" and "Camera"
     * tags and stays null when no such argument was given.
     */
    private String folderPath;
    /**
     * Tag of the last committed child fragment. It starts empty, so the first onCreateView on an
     * instance always queues the Gallery screen.
     */
    private String CurrentTag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.import_fragment, container, false);
        Thread adThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception during ad setup is swallowed, so the rest of onCreateView still
                // runs and the container is left as it was.
                try {
                    final FrameLayout adContainerView = view.findViewById(R.id.banner_container);

                    // Skips all ad work when the fragment has no host activity.
                    if (getLifecycleActivity() != null) {
                        // A banner is built only when the network is available and the global
                        // Constants.isAdsShowing flag is set. Otherwise the container is set to
                        // GONE so it takes no layout space.
                        if (Constants.isNetworkConnectionAvailable(getLifecycleActivity()) && Constants.isAdsShowing) {

                            // The completion listener does nothing, so the banner is requested
                            // right away without waiting for initialization to finish.
                            MobileAds.initialize(getLifecycleActivity(), new OnInitializationCompleteListener() {
                                    @Override
                                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                                    }
                                });

                            AdView adView = new AdView(getLifecycleActivity());
                            adView.setAdUnitId(getLifecycleActivity().getString(R.string.adaptive_banner_ad_unit_id));
                            // The ad view is attached to the container before loadBanner sizes it
                            // and requests an ad.
                            adContainerView.addView(adView);
                            loadBanner(adView);

                        } else {
                            view.findViewById(R.id.banner_container).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Runs synchronously on the calling (UI) thread.
        adThread.run();

        if (getArguments() != null)
            folderPath = getArguments().getString("PATH");

        // CurrentTag changes only when a posted transaction runs, so the Gallery replace is
        // skipped only if the last committed child was already Gallery.
        if (!CurrentTag.equalsIgnoreCase("Gallery")) {
            changeFragment(new GalleryFragment(), "Gallery");
        }

        ((MyApplication) getLifecycleActivity().getApplicationContext()).setSubGallery(new SubGallery() {
            @Override
            public void onGalleryClick(String path, String folderName) {
                // The chosen folder is stored in the fields and then passed under the "folderPath"
                // and "folderName" keys.
                lastPictureFolderPath = path;
                lastFolderName = folderName;

                Bundle args = new Bundle();
                args.putString("folderPath", lastPictureFolderPath);
                args.putString("folderName", lastFolderName);

                SubGalleryFragment galleryFragment = new SubGalleryFragment();
                galleryFragment.setArguments(args);
                changeFragment(galleryFragment, "SubGallery");
            }

            // imageView and itemImage are not used here; only the prepared browser fragment is
            // shown.
            @Override
            public void onSubGalleryClick(ImageView imageView, String itemImage, pictureBrowserFragment pictureBrowserFragment) {
                // changeFragment adds PATH to this fragment's arguments whenever folderPath is set.
                changeFragment(pictureBrowserFragment, "SubGalleryItem");
            }
        });


        return view;
    }


    /**
     * The size is set before loadAd, and the ad is requested with that size.
     */
    private void loadBanner(AdView bannerAdView) {

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setAdSize(getAdSize());
        bannerAdView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getLifecycleActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example, a width of 720 px at density 2.0 gives a banner 360 dp wide.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getLifecycleActivity(),
                adWidth);
    }

    /**
     * Replaces whatever child sits in R.id.fragment with the given fragment under the given tag.
     * The work runs later on the Handler's looper, not inside the caller.
     */
    private void changeFragment(final Fragment fragment, final String CURRENT_TAG) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.fragment, fragment, CURRENT_TAG);
                // The tag is compared ignoring case. "PATH" is added only for the "SubGalleryItem"
                // and "Camera" tags, and only when folderPath is non-null.
                if ((CURRENT_TAG.equalsIgnoreCase("SubGalleryItem")) || CURRENT_TAG.equalsIgnoreCase("Camera")) {
                    if (folderPath != null) {
                        // Reuses the fragment's existing Bundle, so arguments set earlier are kept
                        // alongside "PATH".
                        Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
                        bundle.putString("PATH", folderPath);
                        fragment.setArguments(bundle);
                    }
                }

                // commitAllowingStateLoss lets the swap go through even after the host has saved
                // its state, but that swap may be missing when the state is restored.
                fragmentTransaction.commitAllowingStateLoss();
                // The tag is recorded only after the commit call, which is the value the check in
                // onCreateView reads.
                CurrentTag = CURRENT_TAG;
            }
        };

        // The no-argument Handler binds to the looper of the thread that calls changeFragment, so
        // the transaction runs on that thread's message queue.
        Handler handler = new Handler();

        handler.post(runnable);
    }

    @Override
    public void onDestroy() {
        // Drops the callback set in onCreateView, so the application no longer holds this fragment.
        ((MyApplication) getLifecycleActivity().getApplicationContext()).setSubGallery(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only delegates to the superclass; this fragment adds no permission handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
