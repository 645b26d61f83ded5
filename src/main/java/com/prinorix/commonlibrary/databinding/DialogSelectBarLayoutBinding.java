/*
 * Gives typed access to the two views of dialog_select_bar_layout: an ImageView, imIndicator, and
 * a TextView, txtBar. Each factory inflates that layout or wraps an existing root through
 * ViewDataBinding. The component-free overloads forward DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.prinorix.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.R;

public abstract class DialogSelectBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imIndicator;

  @NonNull
  public final TextView txtBar;

  /**
   * Stores the views a concrete subclass pulls from the mapped layout. Both must be non-null, as
   * the field annotations state.
   */
  protected DialogSelectBarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imIndicator, TextView txtBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imIndicator = imIndicator;
    this.txtBar = txtBar;
  }

  /**
   * Uses root for layout parameters and attaches the new view to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static DialogSelectBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above but with an explicit component; the layout id stays fixed to
   * dialog_select_bar_layout.
   */
  @Deprecated
  @NonNull
  public static DialogSelectBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectBarLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_bar_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout parameters apply.
   */
  @NonNull
  public static DialogSelectBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectBarLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_bar_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_select_bar_layout, casting the base result to this
   * type.
   */
  public static DialogSelectBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectBarLayoutBinding)bind(component, view, R.layout.dialog_select_bar_layout);
  }
}
