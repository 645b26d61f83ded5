/*
 * Holds typed, non-null handles to the views of the activity_setting_password layout, and static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout resource, and both
 * bind overloads end in the library's bind with it. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. A subclass fills the
 * fields once through the protected constructor, and the fields are final, so they never change
 * afterwards.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_account.R;

public abstract class ActivitySettingPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwe1;

  @NonNull
  public final EditText etPwe2;

  @NonNull
  public final FrameLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutNewPwd;

  /**
   * topBar is the binding of a layout included from the common library, not a plain view; the
   * bar's own views are reached through its fields.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final TextView txtBtnOn;

  @NonNull
  public final TextView txtPwd;

  @NonNull
  public final TextView txtPwd2;

  @NonNull
  public final TextView txtSendCdoe;

  /**
   * Each view argument is stored in the field of the same name. Several parameters share a type,
   * so passing two of them in swapped order would still compile and silently wire the wrong views.
   */
  protected ActivitySettingPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etPhone, EditText etPwe1, EditText etPwe2,
      FrameLayout layoutEdit, LinearLayout layoutNewPwd, ItemTopBarLayoutBinding topBar,
      TextView txtBtnOn, TextView txtPwd, TextView txtPwd2, TextView txtSendCdoe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwe1 = etPwe1;
    this.etPwe2 = etPwe2;
    this.layoutEdit = layoutEdit;
    this.layoutNewPwd = layoutNewPwd;
    this.topBar = topBar;
    this.txtBtnOn = txtBtnOn;
    this.txtPwd = txtPwd;
    this.txtPwd2 = txtPwd2;
    this.txtSendCdoe = txtSendCdoe;
  }

  /**
   * Following LayoutInflater's rules, root only supplies layout parameters unless attachToRoot is
   * true, in which case the inflated tree is added to it.
   */
  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingPasswordBinding>inflateInternal(inflater, R.layout.activity_setting_password, root, attachToRoot, component);
  }

  /**
   * Delegates to the deprecated overload, which inflates with no parent and attachToRoot false, so
   * the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingPasswordBinding>inflateInternal(inflater, R.layout.activity_setting_password, null, false, component);
  }

  public static ActivitySettingPasswordBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from activity_setting_password instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding the library creates for this layout id being of this type.
    return (ActivitySettingPasswordBinding)bind(component, view, R.layout.activity_setting_password);
  }
}
