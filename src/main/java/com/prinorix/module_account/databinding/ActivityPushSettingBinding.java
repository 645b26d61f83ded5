/*
 * Typed view holder for the activity_push_setting layout: three SwitchCompat toggles (all,
 * comment, thumbs up) plus the binding of an included top bar. The static inflate and bind helpers
 * pass the layout id to the databinding library. The library returns the concrete subclass, which
 * fills these fields through the protected constructor.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_account.R;

public abstract class ActivityPushSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchAll;

  @NonNull
  public final SwitchCompat switchComment;

  @NonNull
  public final SwitchCompat switchThumbsUp;

  /**
   * A nested binding, not a view. The included layout's own views are reached through its fields.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  /**
   * The implementation passes 1 as _localFieldCount because it observes topBar as field 0.
   */
  protected ActivityPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchAll, SwitchCompat switchComment, SwitchCompat switchThumbsUp,
      ItemTopBarLayoutBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchAll = switchAll;
    this.switchComment = switchComment;
    this.switchThumbsUp = switchThumbsUp;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return ViewDataBinding.<ActivityPushSettingBinding>inflateInternal(inflater, R.layout.activity_push_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no parent layout params and no attachment.
    return ViewDataBinding.<ActivityPushSettingBinding>inflateInternal(inflater, R.layout.activity_push_setting, null, false, component);
  }

  public static ActivityPushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_push_setting.
    return (ActivityPushSettingBinding)bind(component, view, R.layout.activity_push_setting);
  }
}
