/*
 * Exposes the eight LinearLayout rows of item_user_setting_layout as typed final fields. The rows
 * cover activity, collect, comment, corporator, Jp, knowledge, report and setting. The constructor
 * sets each row exactly once, so callers can attach click listeners without calling findViewById.
 * All inflate overloads pass that layout id to inflateInternal, and those without a component use
 * DataBindingUtil's default component. bind wraps a view that has already been inflated.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public abstract class ItemUserSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutActivity;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutCorporator;

  @NonNull
  public final LinearLayout layoutJp;

  @NonNull
  public final LinearLayout layoutKnowledge;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutSetting;

  /**
   * A concrete subclass passes the eight rows in the declared order; swapping two arguments of the
   * same type would compile but bind the wrong rows.
   */
  protected ItemUserSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutActivity, LinearLayout layoutCollect,
      LinearLayout layoutComment, LinearLayout layoutCorporator, LinearLayout layoutJp,
      LinearLayout layoutKnowledge, LinearLayout layoutReport, LinearLayout layoutSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutActivity = layoutActivity;
    this.layoutCollect = layoutCollect;
    this.layoutComment = layoutComment;
    this.layoutCorporator = layoutCorporator;
    this.layoutJp = layoutJp;
    this.layoutKnowledge = layoutKnowledge;
    this.layoutReport = layoutReport;
    this.layoutSetting = layoutSetting;
  }

  @NonNull
  public static ItemUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then forwards to the deprecated overload, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // provides layout params.
    return ViewDataBinding.<ItemUserSettingLayoutBinding>inflateInternal(inflater, R.layout.item_user_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemUserSettingLayoutBinding>inflateInternal(inflater, R.layout.item_user_setting_layout, null, false, component);
  }

  @NonNull
  public static ItemUserSettingLayoutBinding bind(@NonNull View view) {
    // Uses the default component, so a plain bind(view) call works for views inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemUserSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, which is what makes the cast safe to rely on for
    // views from this layout.
    return (ItemUserSettingLayoutBinding)bind(component, view, R.layout.item_user_setting_layout);
  }
}
