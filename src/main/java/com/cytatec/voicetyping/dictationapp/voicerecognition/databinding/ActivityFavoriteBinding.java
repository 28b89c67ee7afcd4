/*
 * Exposes the six handles of the activity_favorite layout, together with the entry points that
 * inflate or wrap that layout. The handles are a ConstraintLayout container, a framework
 * SearchView, a RecyclerView, a TextView, and the included action bar and ad bindings. The inflate
 * overloads create a new tree from R.layout.activity_favorite. The bind overloads attach to a tree
 * that already exists. Each route ends in ViewDataBinding with a binding component, which is the
 * default one when none is given. The subclass assigns the final fields once through the protected
 * constructor.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityFavoriteBinding extends ViewDataBinding {

    @NonNull
    public final AdViewBinding adView;

    /**
     * This field is a ConstraintLayout, unlike the ScrollView field of the same name in the engine
     * layout.
     */
    @NonNull
    public final ConstraintLayout frameContainer;

    @NonNull
    public final ActionBarBinding navBar;

    @NonNull
    public final RecyclerView rvFav;

    /**
     * This is android.widget.SearchView, not the AndroidX appcompat one. Listener and query types
     * must come from the framework class.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView txtFav;

    /**
     * The subclass supplies each view from its mapped array in this parameter order. The fields
     * are final, so they cannot be rebound later.
     */
    protected ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, AdViewBinding adView,
            ConstraintLayout frameContainer, ActionBarBinding navBar, RecyclerView rvFav, SearchView searchView,
            TextView txtFav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.frameContainer = frameContainer;
        this.navBar = navBar;
        this.rvFav = rvFav;
        this.searchView = searchView;
        this.txtFav = txtFav;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil, which may be null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; with a null root, no
        // parent layout params apply.
        return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, root,
                attachToRoot, component);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with root null and attachToRoot false, so the caller must add
        // getRoot() to a window or parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, null,
                false, component);
    }

    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View view) {
        // Use this for a tree already inflated from activity_favorite; it returns a binding
        // without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds for the view, and the result
        // is then cast to this type.
        return (ActivityFavoriteBinding) bind(component, view, R.layout.activity_favorite);
    }
}
