/*
 * Binds the camera_view layout to typed fields. inflate builds the view tree and passes its root
 * to bind. bind looks up each required child by id. It either returns a binding that holds them or
 * throws, naming the first id it could not find. bind casts the root to FrameLayout, so it must be
 * given this layout's root and not a child view.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public final class CameraViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCapture;

  @NonNull
  public final SurfaceView surfaceView;

  private CameraViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCapture, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.imgCapture = imgCapture;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout's own root comes back, which is what bind
    // expects. The parent is still passed so the root's layout params are built from it.
    View root = inflater.inflate(R.layout.camera_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, a layout without img_capture reports that id, and surfaceView is never searched
    // for.
    missingId: {
      id = R.id.img_capture;
      ImageView imgCapture = rootView.findViewById(id);
      if (imgCapture == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      return new CameraViewBinding((FrameLayout) rootView, imgCapture, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
