/*
 * Maps layouts to their data binding classes for the androidx data binding runtime. getDataBinder
 * turns a layout id and its root view into the matching BindingImpl after checking the root's tag
 * against that layout's expected tag. getLayoutId does the reverse lookup from tag to layout id,
 * and convertBrIdToString names the BR variable ids. Only single-root binding is supported, as the
 * array form always returns null. A new layout needs matching cases in both switches.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityCameraBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityChatBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityCropImageBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityEngineBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityFaqsBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityFavoriteBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHandWritingBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHistoryBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityHomeBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityIapactivityBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityLanguageSelectorBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityLanguagesBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityMoreBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityPhraseBookBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivitySettingsBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivitySplashBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityTranslatorBindingImpl;
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBindingImpl;

/**
 * Each layout here has exactly one expected tag, so layouts, tags and binding classes correspond
 * one to one in both directions.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes the layout id the caller inflated and that layout's root view; the component goes to the
   * binding's constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The root's tag is what ties the view to a layout.
    Object tag = view.getTag();
    if (tag == null) {
      // A view with no tag cannot be matched, so this fails before the layout id is even looked
      // at.
      throw new RuntimeException("view must have a tag");
    }
    // Every case requires the tag and the requested layout id to name the same layout; otherwise
    // an IllegalArgumentException reports the tag that was received.
    switch (layoutId) {
      case R.layout.action_bar:
        // equals is called on the literal, so a tag of another type just fails the match instead
        // of throwing.
        if ("layout/action_bar_0".equals(tag)) {
          return new ActionBarBindingImpl(component, view);
        }
        // For example, asking for R.layout.action_bar with a root tagged layout/activity_home_0
        // ends here.
        throw new IllegalArgumentException("The tag for action_bar is invalid. Received: " + tag);
      // Each following case differs from the one above only in layout id, expected tag and binding
      // class.
      case R.layout.activity_camera:
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      case R.layout.activity_chat:
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      case R.layout.activity_crop_image:
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      case R.layout.activity_engine:
        if ("layout/activity_engine_0".equals(tag)) {
          return new ActivityEngineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_engine is invalid. Received: " + tag);
      case R.layout.activity_faqs:
        if ("layout/activity_faqs_0".equals(tag)) {
          return new ActivityFaqsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faqs is invalid. Received: " + tag);
      case R.layout.activity_favorite:
        if ("layout/activity_favorite_0".equals(tag)) {
          return new ActivityFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
      case R.layout.activity_hand_writing:
        if ("layout/activity_hand_writing_0".equals(tag)) {
          return new ActivityHandWritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hand_writing is invalid. Received: " + tag);
      case R.layout.activity_history:
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      case R.layout.activity_home:
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      case R.layout.activity_iapactivity:
        if ("layout/activity_iapactivity_0".equals(tag)) {
          return new ActivityIapactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iapactivity is invalid. Received: " + tag);
      case R.layout.activity_language_selector:
        if ("layout/activity_language_selector_0".equals(tag)) {
          return new ActivityLanguageSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_selector is invalid. Received: " + tag);
      case R.layout.activity_languages:
        if ("layout/activity_languages_0".equals(tag)) {
          return new ActivityLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_languages is invalid. Received: " + tag);
      case R.layout.activity_more:
        if ("layout/activity_more_0".equals(tag)) {
          return new ActivityMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
      case R.layout.activity_phrase_book:
        if ("layout/activity_phrase_book_0".equals(tag)) {
          return new ActivityPhraseBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phrase_book is invalid. Received: " + tag);
      case R.layout.activity_settings:
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      case R.layout.activity_splash:
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      case R.layout.activity_translator:
        if ("layout/activity_translator_0".equals(tag)) {
          return new ActivityTranslatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_translator is invalid. Received: " + tag);
      case R.layout.ad_view:
        if ("layout/ad_view_0".equals(tag)) {
          return new AdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view is invalid. Received: " + tag);
    }
    // A layout id with no case returns null instead of throwing, so callers can tell it apart from
    // a tag mismatch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so the result is always null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: from a root tag to its layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 means not found, for both a null tag and an unknown one; a valid resource id is never 0.
    if (tag == null) {
      return 0;
    }
    // A switch on a String matches by hashCode and then equals, so the lookup is a hash match, not
    // a walk through all nineteen tags.
    switch (tag) {
      // For example, layout/activity_settings_0 returns R.layout.activity_settings, the same id
      // getDataBinder accepts for that tag.
      case "layout/action_bar_0":
        return R.layout.action_bar;
      case "layout/activity_camera_0":
        return R.layout.activity_camera;
      case "layout/activity_chat_0":
        return R.layout.activity_chat;
      case "layout/activity_crop_image_0":
        return R.layout.activity_crop_image;
      case "layout/activity_engine_0":
        return R.layout.activity_engine;
      case "layout/activity_faqs_0":
        return R.layout.activity_faqs;
      case "layout/activity_favorite_0":
        return R.layout.activity_favorite;
      case "layout/activity_hand_writing_0":
        return R.layout.activity_hand_writing;
      case "layout/activity_history_0":
        return R.layout.activity_history;
      case "layout/activity_home_0":
        return R.layout.activity_home;
      case "layout/activity_iapactivity_0":
        return R.layout.activity_iapactivity;
      case "layout/activity_language_selector_0":
        return R.layout.activity_language_selector;
      case "layout/activity_languages_0":
        return R.layout.activity_languages;
      case "layout/activity_more_0":
        return R.layout.activity_more;
      case "layout/activity_phrase_book_0":
        return R.layout.activity_phrase_book;
      case "layout/activity_settings_0":
        return R.layout.activity_settings;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/activity_translator_0":
        return R.layout.activity_translator;
      case "layout/ad_view_0":
        return R.layout.ad_view;
    }
    return 0;
  }

  /**
   * Turns a BR variable id back into its declared name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only the two ids declared in BR are known; any other id, such as 2, yields null.
    switch (localId) {
      case BR._all:
        // _all is the id used to report that every bindable property changed at once.
        return "_all";
      case BR.handlers:
        return "handlers";
    }
    return null;
  }
}
