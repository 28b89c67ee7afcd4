/*
 * Typed view holder for the action_bar layout, exposing its menu icon, title text and demo icon as
 * non-null final fields. All static inflate and bind overloads resolve to R.layout.action_bar; the
 * shorter ones pass DataBindingUtil's default component. ActionBarBindingImpl supplies the
 * concrete view wiring.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.Deprecated;
import java.lang.Object;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDemo;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView txtTitle;

  /**
   * Fields are set once here and never reassigned; _localFieldCount is the number of observed
   * fields that the subclass tracks, which is 0 for this layout.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDemo,
      ImageView imgMenu,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDemo = imgDemo;
    this.imgMenu = imgMenu;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root gets no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.action_bar, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view's root came from action_bar.
   */
  public static ActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionBarBinding)bind(component, view, R.layout.action_bar);
  }
}
