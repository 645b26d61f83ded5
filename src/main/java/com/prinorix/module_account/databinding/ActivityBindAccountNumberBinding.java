/*
 * Gives typed access to the views of the activity_bind_account_number layout: three LinearLayout
 * rows, three TextViews and the binding of an included top bar. All of them are final fields set
 * once in the constructor. The static methods either inflate that layout or attach to a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_bind_account_number.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_account.R;

/**
 * Abstract; ActivityBindAccountNumberBindingImpl in this package extends it and supplies every
 * field from the inflated tree.
 */
public abstract class ActivityBindAccountNumberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutQq;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout layoutWeibo;

  /**
   * A nested binding rather than a view; the top bar's own views are reached through it.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final TextView txtQq;

  @NonNull
  public final TextView txtWechat;

  @NonNull
  public final TextView txtWeibo;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
   * topBar.
   */
  protected ActivityBindAccountNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutQq, LinearLayout layoutWechat,
      LinearLayout layoutWeibo, ItemTopBarLayoutBinding topBar, TextView txtQq, TextView txtWechat,
      TextView txtWeibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutQq = layoutQq;
    this.layoutWechat = layoutWechat;
    this.layoutWeibo = layoutWeibo;
    this.topBar = topBar;
    this.txtQq = txtQq;
    this.txtWechat = txtWechat;
    this.txtWeibo = txtWeibo;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityBindAccountNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindAccountNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindAccountNumberBinding>inflateInternal(inflater, R.layout.activity_bind_account_number, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityBindAccountNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindAccountNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindAccountNumberBinding>inflateInternal(inflater, R.layout.activity_bind_account_number, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityBindAccountNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindAccountNumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindAccountNumberBinding)bind(component, view, R.layout.activity_bind_account_number);
  }
}
