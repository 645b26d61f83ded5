/*
 * Gives typed access to the single TextView, txtItem, of dialog_select_item_layout. Each factory
 * inflates that layout or wraps an existing root through ViewDataBinding. The overloads without a
 * component argument forward DataBindingUtil's default component to the deprecated variants.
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

import com.prinorix.commonlibrary.R;

public abstract class DialogSelectItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtItem;

  /**
   * The only view slot is txtItem; _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected DialogSelectItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItem = txtItem;
  }

  /**
   * Uses root for layout parameters and attaches the new view only when attachToRoot is true.
   */
  @NonNull
  public static DialogSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the layout id is fixed to dialog_select_item_layout.
   */
  @Deprecated
  @NonNull
  public static DialogSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectItemLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static DialogSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectItemLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_item_layout, null, false, component);
  }

  /**
   * Wraps an already inflated dialog_select_item_layout root rather than inflating a new one; the
   * base result is cast to this type.
   */
  public static DialogSelectItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectItemLayoutBinding)bind(component, view, R.layout.dialog_select_item_layout);
  }
}
