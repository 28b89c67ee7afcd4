/*
 * Gives typed, final access to the views of the activity_settings layout and to the bindings of
 * its two included layouts, adView and navBar. Callers get an instance through the static inflate
 * or bind methods. Each of these forwards to an overload that passes R.layout.activity_settings to
 * the ViewDataBinding base, which builds the concrete subclass. The constructor only stores the
 * references it is handed, so which view lands in which field depends on the argument order the
 * subclass uses.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionNotificationOff;

    @NonNull
    public final TextView actionNotificationOn;

    @NonNull
    public final TextView actionWidgetOff;

    @NonNull
    public final TextView actionWidgetOn;

    /**
     * Holds the binding object of an included layout rather than a View, so views inside that
     * layout are reached through it; navBar below works the same way.
     */
    @NonNull
    public final AdViewBinding adView;

    @NonNull
    public final ScrollView frameContainer;

    @NonNull
    public final LinearLayout layoutDefault;

    @NonNull
    public final ActionBarBinding navBar;

    @NonNull
    public final TextView txtDefaultLang;

    @NonNull
    public final TextView txtForeign;

    @NonNull
    public final TextView txtHome;

    @NonNull
    public final TextView txtNativeLang;

    @NonNull
    public final TextView txtOtherLang;

    @NonNull
    public final TextView txtRemoveAds;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionNotificationOff, TextView actionNotificationOn, TextView actionWidgetOff,
            TextView actionWidgetOn, AdViewBinding adView, ScrollView frameContainer,
            LinearLayout layoutDefault, ActionBarBinding navBar, TextView txtDefaultLang,
            TextView txtForeign, TextView txtHome, TextView txtNativeLang, TextView txtOtherLang,
            TextView txtRemoveAds) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionNotificationOff = actionNotificationOff;
        this.actionNotificationOn = actionNotificationOn;
        this.actionWidgetOff = actionWidgetOff;
        this.actionWidgetOn = actionWidgetOn;
        this.adView = adView;
        this.frameContainer = frameContainer;
        this.layoutDefault = layoutDefault;
        this.navBar = navBar;
        this.txtDefaultLang = txtDefaultLang;
        this.txtForeign = txtForeign;
        this.txtHome = txtHome;
        this.txtNativeLang = txtNativeLang;
        this.txtOtherLang = txtOtherLang;
        this.txtRemoveAds = txtRemoveAds;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component. The three-argument form above forwards
     * here with the default component, and every path names R.layout.activity_settings.
     */
    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the new root is not attached anywhere
     * until the caller adds it.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    /**
     * Wraps a view that was already inflated instead of inflating a new one. The view must come
     * from activity_settings, since the lookup passes that layout id before the cast.
     */
    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}
