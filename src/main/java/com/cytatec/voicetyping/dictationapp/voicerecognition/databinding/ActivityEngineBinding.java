/*
 * Declares the typed handles to the views of the activity_engine layout, along with the static
 * entry points that create them. The inflate overloads build a new view tree from
 * R.layout.activity_engine. The bind overloads wrap a tree that already exists. Every path ends in
 * ViewDataBinding and carries a binding component, which is the default one when the caller passes
 * none. A concrete subclass fills the final fields once through the protected constructor, so each
 * handle stays fixed for the life of the binding. Two of the fields, adView and navBar, are
 * bindings of included layouts rather than plain views.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityEngineBinding extends ViewDataBinding {

    /**
     * This is the binding of an included layout, not a View. Reach its views through its own
     * fields.
     */
    @NonNull
    public final AdViewBinding adView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final EditText edtStt;

    @NonNull
    public final ScrollView frameContainer;

    /**
     * The four img* action handles below are FrameLayout containers, not ImageViews, so a cast of
     * any of them to ImageView fails. Only imgSwitchLang is an ImageView.
     */
    @NonNull
    public final FrameLayout imgClear;

    @NonNull
    public final FrameLayout imgCopy;

    @NonNull
    public final FrameLayout imgShare;

    @NonNull
    public final FrameLayout imgSpeak;

    @NonNull
    public final ImageView imgSwitchLang;

    /**
     * This is a nested binding for the included action bar layout. Its child views live on that
     * binding, not here.
     */
    @NonNull
    public final ActionBarBinding navBar;

    /**
     * Both this field and frameContainer are ScrollViews. Pick the right one by field, not by
     * type.
     */
    @NonNull
    public final ScrollView scroller;

    @NonNull
    public final TextView txtMic;

    @NonNull
    public final TextView txtMicOther;

    @NonNull
    public final TextView txtSourceLang;

    @NonNull
    public final TextView txtStt;

    @NonNull
    public final TextView txtTts;

    @NonNull
    public final View viewStt;

    @NonNull
    public final View viewTts;

    /**
     * _localFieldCount is the number of observable local fields the subclass tracks; the subclass
     * passes 2, one for each nested binding. The fields are assigned only here, so a subclass must
     * supply every view in exactly this parameter order.
     */
    protected ActivityEngineBinding(Object _bindingComponent, View _root, int _localFieldCount, AdViewBinding adView,
            LinearLayout bottomLayout, EditText edtStt, ScrollView frameContainer, FrameLayout imgClear,
            FrameLayout imgCopy, FrameLayout imgShare, FrameLayout imgSpeak, ImageView imgSwitchLang,
            ActionBarBinding navBar, ScrollView scroller, TextView txtMic, TextView txtMicOther,
            TextView txtSourceLang, TextView txtStt, TextView txtTts, View viewStt, View viewTts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.bottomLayout = bottomLayout;
        this.edtStt = edtStt;
        this.frameContainer = frameContainer;
        this.imgClear = imgClear;
        this.imgCopy = imgCopy;
        this.imgShare = imgShare;
        this.imgSpeak = imgSpeak;
        this.imgSwitchLang = imgSwitchLang;
        this.navBar = navBar;
        this.scroller = scroller;
        this.txtMic = txtMic;
        this.txtMicOther = txtMicOther;
        this.txtSourceLang = txtSourceLang;
        this.txtStt = txtStt;
        this.txtTts = txtTts;
        this.viewStt = viewStt;
        this.viewTts = viewTts;
    }

    @NonNull
    public static ActivityEngineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is the process-wide one registered through DataBindingUtil. It may
        // be null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityEngineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new tree is added to root. With a null root, no parent
        // layout params are applied to it.
        return ViewDataBinding.<ActivityEngineBinding>inflateInternal(inflater, R.layout.activity_engine, root,
                attachToRoot, component);
    }

    @NonNull
    public static ActivityEngineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, with root null and attachToRoot false. The caller must attach
        // getRoot() itself, for example with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityEngineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEngineBinding>inflateInternal(inflater, R.layout.activity_engine, null, false,
                component);
    }

    @NonNull
    public static ActivityEngineBinding bind(@NonNull View view) {
        // Use this for a tree already inflated from activity_engine. It returns a binding over
        // those views without inflating them again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityEngineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for this view, and the
        // result is then narrowed to this type.
        return (ActivityEngineBinding) bind(component, view, R.layout.activity_engine);
    }
}
