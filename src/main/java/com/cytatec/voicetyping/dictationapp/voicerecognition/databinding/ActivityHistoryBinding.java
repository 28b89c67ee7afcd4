/*
 * Declares typed references to the views of the activity_history layout, and static factories that
 * either inflate that layout or bind an existing root view to produce the binding. The included
 * action bar and ad view appear as nested bindings rather than plain views. The concrete subclass
 * supplies every view to the protected constructor. The inflate and bind overloads that take no
 * component use DataBindingUtil's default component and delegate to the deprecated variants.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final ConstraintLayout frameContainer;

  @NonNull
  public final ActionBarBinding navBar;

  @NonNull
  public final RecyclerView rvHis;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView txtFav;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observed fields. The implementation
   * passes 2, one per included binding.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewBinding adView, ConstraintLayout frameContainer, ActionBarBinding navBar,
      RecyclerView rvHis, SearchView searchView, TextView txtFav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.frameContainer = frameContainer;
    this.navBar = navBar;
    this.rvHis = rvHis;
    this.searchView = searchView;
    this.txtFav = txtFav;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; when attachToRoot is true, the inflated view is also added
    // to it.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }

  public static ActivityHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build. The cast holds only if view is
    // the root of activity_history.
    return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
  }
}
