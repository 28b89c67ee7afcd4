/*
 * Gives typed access to the five views of the activity_splash layout: a start button, a progress
 * bar, a Lottie animation view and two text views. The static inflate and bind methods default the
 * binding component and funnel into ViewDataBinding, which builds the concrete subclass for
 * R.layout.activity_splash. The constructor only stores what it receives.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final Button btnStart;

    @NonNull
    public final ProgressBar pbLoading;

    /**
     * Animation view from the com.airbnb.lottie library; nothing in this class starts or stops its
     * playback.
     */
    @NonNull
    public final LottieAnimationView splashAnimation;

    @NonNull
    public final TextView txtSplashHead;

    @NonNull
    public final TextView txtSplashSubHead;

    /**
     * Stores the views exactly in parameter order, with no null checks, and passes
     * _localFieldCount to the base unchanged.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnStart, ProgressBar pbLoading, LottieAnimationView splashAnimation,
            TextView txtSplashHead, TextView txtSplashSubHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.pbLoading = pbLoading;
        this.splashAnimation = splashAnimation;
        this.txtSplashHead = txtSplashHead;
        this.txtSplashSubHead = txtSplashSubHead;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component. The three-argument form forwards here
     * after supplying DataBindingUtil's default component.
     */
    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the new root stays detached until the
        // caller adds it.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view belonging to activity_splash, since the base lookup receives
     * that layout id.
     */
    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
