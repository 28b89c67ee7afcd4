/*
 * Shows the stored categories as a vertical list and, when a row is tapped, passes that row's
 * category id to the callback given at construction. Each tap is counted in the application
 * object, and every third counted tap shows an interstitial. The categories come from the database
 * singleton each time the view is created. The application reference is taken from the host
 * activity before the adapter is built, so the tap handler can read it.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp;
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.CategoryAdapter;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.CategoryModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    public interface ItemClick {
        void onClick(int categoryId);
    }

    private final ItemClick itemClick;
    public static int localAdCounter = 0;
    private SpeakToTextApp app = null;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, which leaves
     * itemClick null, so row taps then do nothing.
     */
    public CategoryFragment() {
        this(null);
    }

    public CategoryFragment(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        RecyclerView category_recycler = view.findViewById(R.id.rv_phrases);
        category_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<CategoryModel> categoryModels = S2TextDatabase.getInstance(getActivity()).getCategories();
        if(getActivity() != null){
            app = (SpeakToTextApp) getActivity().getApplicationContext();
        }
        // The tap handler maps the adapter position back into the same categoryModels list the
        // adapter was given.
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), categoryModels, position -> {
            if (itemClick != null) {
                // The counter is raised before the callback and the modulo check, so the third tap
                // itself triggers the ad.
                if(getActivity() != null && app != null){
                    app.incrementCategoryAdCounter();
                }
                itemClick.onClick(categoryModels.get(position).getCat_id());

                // Example: counts 1 and 2 show nothing, 3 shows the ad, then 6, 9 and so on; the
                // non-zero test keeps a fresh count of 0 from matching.
                if(getActivity() != null)
                    if(app.getCategoryAdCounter()!= 0 && app.getCategoryAdCounter()%3 == 0){ // show ad
                        ((SpeakToTextApp) getActivity().getApplicationContext()).showIntersitial((AppCompatActivity) getActivity());
                    }
            }
        });
        category_recycler.setAdapter(adapter);

        return view;
    }
}
