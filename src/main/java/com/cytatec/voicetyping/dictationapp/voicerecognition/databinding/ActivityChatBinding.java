/*
 * Typed view holder for activity_chat. It holds two language labels with a swap icon, two input
 * icons, the message RecyclerView, and two included layouts, adView and navBar, each exposed as
 * its own binding. All fields are final and non-null once the constructor has run. The inflate and
 * bind overloads all resolve to R.layout.activity_chat, and those without a component use
 * DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;
import java.lang.Deprecated;
import java.lang.Object;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * adView and navBar are nested bindings for included layouts, so their views are reached through
   * them rather than through the root.
   */
  @NonNull
  public final AdViewBinding adView;

  /**
   * topspinner and bottomspinner are typed as TextView.
   */
  @NonNull
  public final TextView bottomspinner;

  @NonNull
  public final ImageView btnTranslateFromInput;

  @NonNull
  public final ImageView btnTranslateToInput;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final ImageView imgSwitchLang;

  @NonNull
  public final ActionBarBinding navBar;

  @NonNull
  public final TextView topspinner;

  /**
   * Fields are assigned once, in parameter order; a subclass supplies the views and the count of
   * observed fields.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewBinding adView,
      TextView bottomspinner,
      ImageView btnTranslateFromInput,
      ImageView btnTranslateToInput,
      RecyclerView dataRecyclerView,
      ImageView imgSwitchLang,
      ActionBarBinding navBar,
      TextView topspinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bottomspinner = bottomspinner;
    this.btnTranslateFromInput = btnTranslateFromInput;
    this.btnTranslateToInput = btnTranslateToInput;
    this.dataRecyclerView = dataRecyclerView;
    this.imgSwitchLang = imgSwitchLang;
    this.navBar = navBar;
    this.topspinner = topspinner;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added.
   */
  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_chat layout for the cast to hold.
   */
  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
