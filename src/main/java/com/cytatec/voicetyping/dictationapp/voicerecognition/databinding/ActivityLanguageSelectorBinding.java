/*
 * Holds the parts of the activity_language_selector layout: the included ad and action bar
 * bindings, a RecyclerView and a SearchView. Static inflate and bind methods create the binding
 * from a LayoutInflater or an existing view, delegating to ViewDataBinding. When no component is
 * given, they pass the default component.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityLanguageSelectorBinding extends ViewDataBinding {
  /**
   * adView and navBar are bindings of included layouts, not views; their views are reached through
   * each binding's own fields.
   */
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final ActionBarBinding navBar;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final SearchView searchView;

  /**
   * Subclasses pass in the views and included bindings they have already located in the layout;
   * the fields stay final afterwards.
   */
  protected ActivityLanguageSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdViewBinding adView, ActionBarBinding navBar,
      RecyclerView rvLanguages, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.navBar = navBar;
    this.rvLanguages = rvLanguages;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageSelectorBinding>inflateInternal(inflater, R.layout.activity_language_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is not added to any container.
    return ViewDataBinding.<ActivityLanguageSelectorBinding>inflateInternal(inflater, R.layout.activity_language_selector, null, false, component);
  }

  public static ActivityLanguageSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_language_selector layout for the cast to hold.
    return (ActivityLanguageSelectorBinding)bind(component, view, R.layout.activity_language_selector);
  }
}
