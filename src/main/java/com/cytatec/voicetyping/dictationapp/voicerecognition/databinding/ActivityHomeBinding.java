/*
 * Declares typed references to the views of the activity_home layout and a bindable click handler
 * that the layout can read. getHandlers returns the stored handler, which is null until a subclass
 * assigns it. setHandlers is abstract and left to the concrete binding. Static inflate and bind
 * methods create the binding from a LayoutInflater or from an existing root view, and use
 * DataBindingUtil's default component when none is passed.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * The binding of the included ad view layout, not a plain view.
   */
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final EditText edtStt;

  @NonNull
  public final FrameLayout frameAnim;

  @NonNull
  public final ScrollView frameContainer;

  @NonNull
  public final LinearLayout homeSttOptions;

  @NonNull
  public final FrameLayout imgClear;

  @NonNull
  public final FrameLayout imgCopy;

  @NonNull
  public final FrameLayout imgShare;

  @NonNull
  public final FrameLayout imgSpeak;

  /**
   * The binding of the included action bar layout, not a plain view.
   */
  @NonNull
  public final ActionBarBinding navBar;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final LinearLayout txtDownloadLang;

  @NonNull
  public final TextView txtMic;

  @NonNull
  public final TextView txtSourceLang;

  @Bindable
  protected HomeActivity.MyClickHandler mHandlers;

  /**
   * Each view is assigned once and is final. _localFieldCount sizes ViewDataBinding's tracking of
   * observed fields.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewBinding adView, EditText edtStt, FrameLayout frameAnim, ScrollView frameContainer,
      LinearLayout homeSttOptions, FrameLayout imgClear, FrameLayout imgCopy, FrameLayout imgShare,
      FrameLayout imgSpeak, ActionBarBinding navBar, NestedScrollView scroller,
      LinearLayout txtDownloadLang, TextView txtMic, TextView txtSourceLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.edtStt = edtStt;
    this.frameAnim = frameAnim;
    this.frameContainer = frameContainer;
    this.homeSttOptions = homeSttOptions;
    this.imgClear = imgClear;
    this.imgCopy = imgCopy;
    this.imgShare = imgShare;
    this.imgSpeak = imgSpeak;
    this.navBar = navBar;
    this.scroller = scroller;
    this.txtDownloadLang = txtDownloadLang;
    this.txtMic = txtMic;
    this.txtSourceLang = txtSourceLang;
  }

  /**
   * Implemented by the concrete binding; null clears the handler.
   */
  public abstract void setHandlers(@Nullable HomeActivity.MyClickHandler Handlers);

  @Nullable
  public HomeActivity.MyClickHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true, the inflated view is also added to
    // it.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must place the root into a hierarchy.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build, and the cast assumes view is the root of
    // activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
