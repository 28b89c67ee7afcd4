/*
 * Holds final references to the eleven named views of the activity_iapactivity layout and offers
 * static factories that create the binding. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityIapactivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIap;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView txtChk1;

  @NonNull
  public final TextView txtChk2;

  @NonNull
  public final TextView txtDetal;

  @NonNull
  public final TextView txtLifetime;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called by a subclass with views it has already located in the inflated layout; since every
   * field is final, these references stay fixed for the life of the binding.
   */
  protected ActivityIapactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPurchase, ImageView imgClose, ImageView imgIap, ConstraintLayout layoutPrice,
      TextView txtChk1, TextView txtChk2, TextView txtDetal, TextView txtLifetime, TextView txtPrice,
      TextView txtSub, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchase = btnPurchase;
    this.imgClose = imgClose;
    this.imgIap = imgIap;
    this.layoutPrice = layoutPrice;
    this.txtChk1 = txtChk1;
    this.txtChk2 = txtChk2;
    this.txtDetal = txtDetal;
    this.txtLifetime = txtLifetime;
    this.txtPrice = txtPrice;
    this.txtSub = txtSub;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityIapactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, keeping the caller's
    // root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIapactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIapactivityBinding>inflateInternal(inflater, R.layout.activity_iapactivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIapactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIapactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityIapactivityBinding>inflateInternal(inflater, R.layout.activity_iapactivity, null, false, component);
  }

  public static ActivityIapactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIapactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_iapactivity layout; the cast assumes the binding found
    // or created for it has this type.
    return (ActivityIapactivityBinding)bind(component, view, R.layout.activity_iapactivity);
  }
}
