/*
 * Exposes the activity_phrase_book layout as a typed binding with an ad view include, a nav bar
 * include and a frame for phrase content. Static inflate and bind overloads route through the data
 * binding library's inflateInternal and bind. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityPhraseBookBinding extends ViewDataBinding {
    @NonNull
    public final AdViewBinding adView;
    @NonNull
    public final FrameLayout fragmentPhrases;
    @NonNull
    public final ActionBarBinding navBar;

    /**
     * Stores the included bindings and the frame; the local field count is passed through to
     * ViewDataBinding.
     */
    protected ActivityPhraseBookBinding(Object _bindingComponent, View _root, int _localFieldCount, AdViewBinding adView, FrameLayout fragmentPhrases, ActionBarBinding navBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.fragmentPhrases = fragmentPhrases;
        this.navBar = navBar;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root.
     */
    @NonNull
    public static ActivityPhraseBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhraseBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPhraseBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_phrase_book, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPhraseBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhraseBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityPhraseBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_phrase_book, (ViewGroup) null, false, component);
    }

    /**
     * Wraps an already inflated activity_phrase_book view instead of inflating a new one.
     */
    public static ActivityPhraseBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhraseBookBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPhraseBookBinding) bind(component, view, R.layout.activity_phrase_book);
    }
}
