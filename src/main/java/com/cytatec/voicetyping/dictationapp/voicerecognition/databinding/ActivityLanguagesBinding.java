/*
 * Declares the languages screen's binding: final fields for the ad view and action bar includes,
 * and two lists, one for downloaded languages and one for all languages, all set by a subclass
 * constructor. Static factories inflate R.layout.activity_languages or bind an existing view. The
 * short overloads supply the default binding component.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.Deprecated;
import java.lang.Object;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final ActionBarBinding navBar;

  @NonNull
  public final RecyclerView rvAllLang;

  @NonNull
  public final RecyclerView rvDownloadedLang;

  /**
   * Each include arrives as its own binding object, so callers reach its views through adView or
   * navBar.
   */
  protected ActivityLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewBinding adView,
      ActionBarBinding navBar,
      RecyclerView rvAllLang,
      RecyclerView rvDownloadedLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.navBar = navBar;
    this.rvAllLang = rvAllLang;
    this.rvDownloadedLang = rvDownloadedLang;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the layout is inflated without a parent and returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_languages, using the default
   * component.
   */
  public static ActivityLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the library's result to this
    // type.
    return (ActivityLanguagesBinding)bind(component, view, R.layout.activity_languages);
  }
}
