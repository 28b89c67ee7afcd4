/*
 * Typed view holder for activity_camera. It holds three FrameLayout tiles named live, camera and
 * import with their label TextViews, plus navBar, the included action_bar held as its own
 * ActionBarBinding. The inflation and binding overloads mirror ActionBarBinding and all resolve to
 * R.layout.activity_camera, with ActivityCameraBindingImpl filling the fields.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.Deprecated;
import java.lang.Object;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameCamera;

  @NonNull
  public final FrameLayout frameImport;

  @NonNull
  public final FrameLayout frameLive;

  /**
   * navBar is a nested binding, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final ActionBarBinding navBar;

  @NonNull
  public final TextView txtCamera;

  @NonNull
  public final TextView txtImport;

  @NonNull
  public final TextView txtLive;

  /**
   * The subclass passes 1 for _localFieldCount, and that observed slot is navBar.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameCamera,
      FrameLayout frameImport,
      FrameLayout frameLive,
      ActionBarBinding navBar,
      TextView txtCamera,
      TextView txtImport,
      TextView txtLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameCamera = frameCamera;
    this.frameImport = frameImport;
    this.frameLive = frameLive;
    this.navBar = navBar;
    this.txtCamera = txtCamera;
    this.txtImport = txtImport;
    this.txtLive = txtLive;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller adds the root view to a container later.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of an activity_camera layout.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
