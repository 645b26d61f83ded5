/*
 * Gives typed access to the activity_forget_password layout: three EditTexts, three TextViews and
 * the binding of an included top bar. All are final fields set once in the constructor. The static
 * methods inflate the layout or bind an existing view of it. Each overload lacking a component
 * argument hands DataBindingUtil.getDefaultComponent() to its sibling, and every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_forget_password.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_account.R;

/**
 * ActivityForgetPasswordBindingImpl in this package extends it and fills every field from the
 * inflated views.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  /**
   * The included top bar's own binding, not a view; its views are reached through it.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final TextView txtBtnOn;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtPwdLogin;

  /**
   * The subclass passes 1 as _localFieldCount, the one observed field being topBar.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etPhone, EditText etPwd,
      ItemTopBarLayoutBinding topBar, TextView txtBtnOn, TextView txtCode, TextView txtPwdLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.topBar = topBar;
    this.txtBtnOn = txtBtnOn;
    this.txtCode = txtCode;
    this.txtPwdLogin = txtPwdLogin;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false takes only layout parameters from
   * root.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_forget_password instead of inflating anew.
   */
  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
