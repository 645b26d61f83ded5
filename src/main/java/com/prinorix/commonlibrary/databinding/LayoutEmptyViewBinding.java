/*
 * Gives typed access to the three views of layout_empty_view: an ImageView, imageSrc, a
 * ProgressBar, progressBar2, and a TextView, txtContent. Each factory inflates that layout or
 * wraps an existing root through ViewDataBinding. The overloads without a component argument
 * forward DataBindingUtil's default component to the deprecated variants.
 */
package com.prinorix.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.R;

public abstract class LayoutEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageSrc;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView txtContent;

  /**
   * Stores the views a concrete subclass takes from the mapped layout, in field-name order; each
   * must be non-null.
   */
  protected LayoutEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageSrc, ProgressBar progressBar2, TextView txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSrc = imageSrc;
    this.progressBar2 = progressBar2;
    this.txtContent = txtContent;
  }

  /**
   * Uses root for layout parameters and attaches the inflated view to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the layout id is fixed to layout_empty_view.
   */
  @Deprecated
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyViewBinding>inflateInternal(inflater, R.layout.layout_empty_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply and nothing is attached.
   */
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyViewBinding>inflateInternal(inflater, R.layout.layout_empty_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_empty_view instead of inflating again; the
   * ViewDataBinding result is cast to this type.
   */
  public static LayoutEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEmptyViewBinding)bind(component, view, R.layout.layout_empty_view);
  }
}
