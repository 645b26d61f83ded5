/*
 * Gives typed access to the views of dialog_select_layout: two RecyclerViews, rvItem and rvTop,
 * and two TextViews, txtNoData and txtOk. Each factory inflates that layout or wraps an existing
 * root through ViewDataBinding. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
 */
package com.prinorix.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.R;

public abstract class DialogSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtOk;

  /**
   * Parameters follow field-name order, so a subclass must pass each view in that order, not the
   * layout's order.
   */
  protected DialogSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem, RecyclerView rvTop, TextView txtNoData, TextView txtOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
    this.rvTop = rvTop;
    this.txtNoData = txtNoData;
    this.txtOk = txtOk;
  }

  /**
   * Uses root for layout parameters and attaches the new view to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static DialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the layout id is fixed to dialog_select_layout.
   */
  @Deprecated
  @NonNull
  public static DialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply and nothing is attached.
   */
  @NonNull
  public static DialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_select_layout; the ViewDataBinding result is cast to
   * this type.
   */
  public static DialogSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectLayoutBinding)bind(component, view, R.layout.dialog_select_layout);
  }
}
