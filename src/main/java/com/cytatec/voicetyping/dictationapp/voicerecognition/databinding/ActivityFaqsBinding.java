/*
 * Holds the handles of the activity_faqs layout: the included action bar and ad bindings, plus one
 * RecyclerView. It also offers the inflate and bind entry points that produce them. The inflate
 * overloads create a new tree from R.layout.activity_faqs, and the bind overloads wrap an existing
 * tree. Each path ends in ViewDataBinding, using the default component unless one is passed. The
 * subclass sets the three final fields once through the protected constructor.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityFaqsBinding extends ViewDataBinding {

    /**
     * adView and navBar are bindings of included layouts. Their child views are reached through
     * their own fields.
     */
    @NonNull
    public final AdViewBinding adView;

    @NonNull
    public final ActionBarBinding navBar;

    @NonNull
    public final RecyclerView rvFaqs;

    /**
     * The subclass passes its local field count and the entries of its mapped array. None of the
     * fields can change afterwards.
     */
    protected ActivityFaqsBinding(Object _bindingComponent, View _root, int _localFieldCount, AdViewBinding adView,
            ActionBarBinding navBar, RecyclerView rvFaqs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.navBar = navBar;
        this.rvFaqs = rvFaqs;
    }

    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the default component registered through DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new tree is added to root before it is returned.
        return ViewDataBinding.<ActivityFaqsBinding>inflateInternal(inflater, R.layout.activity_faqs, root,
                attachToRoot, component);
    }

    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and no attach step, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFaqsBinding>inflateInternal(inflater, R.layout.activity_faqs, null, false,
                component);
    }

    @NonNull
    public static ActivityFaqsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_faqs without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityFaqsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFaqsBinding) bind(component, view, R.layout.activity_faqs);
    }
}
