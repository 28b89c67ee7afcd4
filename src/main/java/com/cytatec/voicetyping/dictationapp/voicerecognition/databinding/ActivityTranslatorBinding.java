/*
 * Gives typed, final access to the views of the activity_translator layout and to the bindings of
 * its included adView and navBar layouts. Every static inflate and bind path defaults the binding
 * component and ends in ViewDataBinding with R.layout.activity_translator, which builds the
 * concrete subclass. The subclass's constructor passes 24 references, 22 views and two bindings,
 * in the fixed parameter order declared here. The class does nothing beyond storing those
 * references, so click handling and text updates happen in the code that holds the binding.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityTranslatorBinding extends ViewDataBinding {

    /**
     * Binding of an included layout, not a View; navBar is the same kind of field.
     */
    @NonNull
    public final AdViewBinding adView;

    /**
     * Editable field, while txtStt below is a plain TextView.
     */
    @NonNull
    public final EditText edtStt;

    @NonNull
    public final ImageView favImg;

    @NonNull
    public final ScrollView frameContainer;

    @NonNull
    public final FrameLayout frameTranslated;

    /**
     * This field and the other img fields through imgSpeak are typed FrameLayout, not ImageView.
     * imgSwitchLang, favImg and txtTranslate are the ImageViews.
     */
    @NonNull
    public final FrameLayout imgClear;

    @NonNull
    public final FrameLayout imgCopy;

    @NonNull
    public final FrameLayout imgCopySecond;

    @NonNull
    public final FrameLayout imgFav;

    @NonNull
    public final FrameLayout imgMic;

    @NonNull
    public final FrameLayout imgShare;

    @NonNull
    public final FrameLayout imgShareSecond;

    @NonNull
    public final FrameLayout imgSpeak;

    @NonNull
    public final ImageView imgSwitchLang;

    /**
     * Held as the ConstraintLayout type itself, so its constraint methods are available without a
     * cast.
     */
    @NonNull
    public final ConstraintLayout layoutLangSelector;

    @NonNull
    public final ActionBarBinding navBar;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final LinearLayout sourceTranslator;

    @NonNull
    public final TextView txtSourceLabel;

    @NonNull
    public final TextView txtSourceLang;

    @NonNull
    public final TextView txtStt;

    @NonNull
    public final TextView txtTargetLabel;

    @NonNull
    public final TextView txtTargetLang;

    /**
     * An ImageView even though its name starts with txt, so casting it to TextView would fail.
     */
    @NonNull
    public final ImageView txtTranslate;

    /**
     * Assigns each argument to the field of the same name with no null checks. The subclass
     * decides which view feeds each parameter.
     */
    protected ActivityTranslatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdViewBinding adView, EditText edtStt, ImageView favImg, ScrollView frameContainer,
            FrameLayout frameTranslated, FrameLayout imgClear, FrameLayout imgCopy,
            FrameLayout imgCopySecond, FrameLayout imgFav, FrameLayout imgMic, FrameLayout imgShare,
            FrameLayout imgShareSecond, FrameLayout imgSpeak, ImageView imgSwitchLang,
            ConstraintLayout layoutLangSelector, ActionBarBinding navBar, ProgressBar pbLoading,
            LinearLayout sourceTranslator, TextView txtSourceLabel, TextView txtSourceLang,
            TextView txtStt, TextView txtTargetLabel, TextView txtTargetLang,
            ImageView txtTranslate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.edtStt = edtStt;
        this.favImg = favImg;
        this.frameContainer = frameContainer;
        this.frameTranslated = frameTranslated;
        this.imgClear = imgClear;
        this.imgCopy = imgCopy;
        this.imgCopySecond = imgCopySecond;
        this.imgFav = imgFav;
        this.imgMic = imgMic;
        this.imgShare = imgShare;
        this.imgShareSecond = imgShareSecond;
        this.imgSpeak = imgSpeak;
        this.imgSwitchLang = imgSwitchLang;
        this.layoutLangSelector = layoutLangSelector;
        this.navBar = navBar;
        this.pbLoading = pbLoading;
        this.sourceTranslator = sourceTranslator;
        this.txtSourceLabel = txtSourceLabel;
        this.txtSourceLang = txtSourceLang;
        this.txtStt = txtStt;
        this.txtTargetLabel = txtTargetLabel;
        this.txtTargetLang = txtTargetLang;
        this.txtTranslate = txtTranslate;
    }

    @NonNull
    public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component. The three-argument form above forwards
     * here with the default component.
     */
    @Deprecated
    @NonNull
    public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTranslatorBinding>inflateInternal(inflater, R.layout.activity_translator, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout detached, with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityTranslatorBinding>inflateInternal(inflater, R.layout.activity_translator, null, false, component);
    }

    public static ActivityTranslatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for an existing view using the activity_translator layout id, then
     * casts the result to this type.
     */
    @Deprecated
    public static ActivityTranslatorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTranslatorBinding)bind(component, view, R.layout.activity_translator);
    }
}
