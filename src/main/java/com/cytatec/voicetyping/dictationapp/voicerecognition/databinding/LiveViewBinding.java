/*
 * Binds the live_view layout to its translate button, SurfaceView and TextView. inflate creates
 * the tree, optionally adds it to the parent, and passes the root to bind. bind finds
 * btn_translate, surfaceView and txt_detected_text in that order and throws on the first one that
 * is absent. A binding object therefore always holds three non-null views. The root must be a
 * FrameLayout for the cast when the binding is built.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public final class LiveViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTranslate;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView txtDetectedText;

  private LiveViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnTranslate, @NonNull SurfaceView surfaceView, @NonNull TextView txtDetectedText) {
    this.rootView = rootView;
    this.btnTranslate = btnTranslate;
    this.surfaceView = surfaceView;
    this.txtDetectedText = txtDetectedText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static LiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_view, parent, false);
    // Adding happens only after inflation, so a null parent with attachToParent true fails here
    // rather than in the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early on a missing view, and id still holds that view's id. The
    // code after the block turns it into a resource name of the form package:id/entry for the
    // exception message.
    missingId: {
      id = R.id.btn_translate;
      ImageView btnTranslate = rootView.findViewById(id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.txt_detected_text;
      TextView txtDetectedText = rootView.findViewById(id);
      if (txtDetectedText == null) {
        break missingId;
      }

      return new LiveViewBinding((FrameLayout) rootView, btnTranslate, surfaceView, txtDetectedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
