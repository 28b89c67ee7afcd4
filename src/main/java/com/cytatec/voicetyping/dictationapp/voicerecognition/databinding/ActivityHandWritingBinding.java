/*
 * Gives typed access to the fourteen handles of the activity_hand_writing layout, and the entry
 * points that inflate or wrap that layout. Most of the handles are FrameLayout action containers
 * or TextViews. There is also a DrawView from the app's utils package, a ScrollView container, one
 * ImageView, and the included action bar and ad bindings. The inflate overloads create a new tree
 * from R.layout.activity_hand_writing, and the bind overloads attach to an existing tree. Each
 * route ends in ViewDataBinding, which uses the default component unless one is passed. A subclass
 * sets every final field once through the protected constructor.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.DrawView;

public abstract class ActivityHandWritingBinding extends ViewDataBinding {

    @NonNull
    public final AdViewBinding adView;

    /**
     * There are six FrameLayout containers: the btn* group and the button* group. btnClear and
     * buttonClear are separate views, so pick them by field name.
     */
    @NonNull
    public final FrameLayout btnClear;

    @NonNull
    public final FrameLayout btnCopy;

    @NonNull
    public final FrameLayout btnShare;

    @NonNull
    public final FrameLayout btnSpeak;

    @NonNull
    public final FrameLayout buttonClear;

    @NonNull
    public final FrameLayout buttonRecognize;

    /**
     * This view has the app's own DrawView type, taken directly from the layout rather than
     * through a cast.
     */
    @NonNull
    public final DrawView drawView;

    /**
     * This field is a ScrollView, like frameContainer in the engine layout, not the
     * ConstraintLayout used in the favorite layout.
     */
    @NonNull
    public final ScrollView frameContainer;

    @NonNull
    public final ImageView imgRecognize;

    @NonNull
    public final ActionBarBinding navBar;

    /**
     * textResult and textView are two distinct TextViews; neither one aliases the other.
     */
    @NonNull
    public final TextView textResult;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView txtTargetLang;

    /**
     * The subclass must pass all fourteen views plus the field count in this exact order. No field
     * can be reassigned after this constructor returns.
     */
    protected ActivityHandWritingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdViewBinding adView, FrameLayout btnClear, FrameLayout btnCopy, FrameLayout btnShare,
            FrameLayout btnSpeak, FrameLayout buttonClear, FrameLayout buttonRecognize, DrawView drawView,
            ScrollView frameContainer, ImageView imgRecognize, ActionBarBinding navBar, TextView textResult,
            TextView textView, TextView txtTargetLang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.btnClear = btnClear;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
        this.btnSpeak = btnSpeak;
        this.buttonClear = buttonClear;
        this.buttonRecognize = buttonRecognize;
        this.drawView = drawView;
        this.frameContainer = frameContainer;
        this.imgRecognize = imgRecognize;
        this.navBar = navBar;
        this.textResult = textResult;
        this.textView = textView;
        this.txtTargetLang = txtTargetLang;
    }

    @NonNull
    public static ActivityHandWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component registered through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityHandWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root before the binding is
        // returned.
        return ViewDataBinding.<ActivityHandWritingBinding>inflateInternal(inflater, R.layout.activity_hand_writing,
                root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHandWritingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach step, so the caller must add getRoot() to a window
        // or parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityHandWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHandWritingBinding>inflateInternal(inflater, R.layout.activity_hand_writing,
                null, false, component);
    }

    @NonNull
    public static ActivityHandWritingBinding bind(@NonNull View view) {
        // Wraps a tree already inflated from activity_hand_writing without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityHandWritingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view, and the result
        // is then cast to this type.
        return (ActivityHandWritingBinding) bind(component, view, R.layout.activity_hand_writing);
    }
}
