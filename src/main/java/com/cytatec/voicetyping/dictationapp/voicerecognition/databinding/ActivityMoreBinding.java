/*
 * Declares the more screen's binding: final fields for the ad view and action bar includes, a
 * scroll container and three frame views, plus a bindable click-handler variable from
 * MoreActivity. Static factories inflate R.layout.activity_more or bind an existing view. The
 * short overloads supply the default binding component, and the deprecated ones do the inflating.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.Deprecated;
import java.lang.Object;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.MoreActivity;

public abstract class ActivityMoreBinding extends ViewDataBinding {
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final ScrollView frameContainer;

  @NonNull
  public final FrameLayout frameFavorite;

  @NonNull
  public final FrameLayout framePhrasebook;

  @NonNull
  public final FrameLayout moreApps;

  @NonNull
  public final ActionBarBinding navBar;

  @Bindable
  protected MoreActivity.MyClickHandler mHandlers;

  /**
   * The six view fields are assigned once here, from the views the subclass located; being final,
   * none can be reassigned later.
   */
  protected ActivityMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewBinding adView,
      ScrollView frameContainer,
      FrameLayout frameFavorite,
      FrameLayout framePhrasebook,
      FrameLayout moreApps,
      ActionBarBinding navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.frameContainer = frameContainer;
    this.frameFavorite = frameFavorite;
    this.framePhrasebook = framePhrasebook;
    this.moreApps = moreApps;
    this.navBar = navBar;
  }

  /**
   * Implemented by the subclass. getHandlers reads mHandlers, so it reflects a handler only once
   * mHandlers has been assigned.
   */
  public abstract void setHandlers(@Nullable MoreActivity.MyClickHandler handlers);

  @Nullable
  public MoreActivity.MyClickHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreBinding>inflateInternal(inflater, R.layout.activity_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityMoreBinding>inflateInternal(inflater, R.layout.activity_more, null, false, component);
  }

  public static ActivityMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreBinding)bind(component, view, R.layout.activity_more);
  }
}
