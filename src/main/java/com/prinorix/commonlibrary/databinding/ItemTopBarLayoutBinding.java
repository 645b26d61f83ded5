/*
 * Gives typed access to the views of item_top_bar_layout: two ImageViews, a RelativeLayout and two
 * TextViews. ActivityWebLoaderBinding holds an instance of this class as its topBar field. That
 * parent invalidates it, checks it for pending bindings, passes on its lifecycle owner and runs
 * its bindings. The factories inflate the layout or wrap an existing root, and the component-free
 * overloads use DataBindingUtil's default component.
 */
package com.prinorix.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.R;

public abstract class ItemTopBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imTopBack;

  @NonNull
  public final ImageView imTopMore;

  @NonNull
  public final RelativeLayout topBarRoot;

  @NonNull
  public final TextView txtTopRight;

  @NonNull
  public final TextView txtTopTitle;

  /**
   * Parameters follow field-name order; topBarRoot is a RelativeLayout field, separate from the
   * binding's root view passed as _root.
   */
  protected ItemTopBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imTopBack, ImageView imTopMore, RelativeLayout topBarRoot, TextView txtTopRight,
      TextView txtTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imTopBack = imTopBack;
    this.imTopMore = imTopMore;
    this.topBarRoot = topBarRoot;
    this.txtTopRight = txtTopRight;
    this.txtTopTitle = txtTopTitle;
  }

  /**
   * Uses root for layout parameters and attaches the new view only when attachToRoot is true.
   */
  @NonNull
  public static ItemTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the layout id is fixed to item_top_bar_layout.
   */
  @Deprecated
  @NonNull
  public static ItemTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopBarLayoutBinding>inflateInternal(inflater, R.layout.item_top_bar_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static ItemTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTopBarLayoutBinding>inflateInternal(inflater, R.layout.item_top_bar_layout, null, false, component);
  }

  /**
   * Wraps an already inflated item_top_bar_layout root; the base result is cast to this type.
   */
  public static ItemTopBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopBarLayoutBinding)bind(component, view, R.layout.item_top_bar_layout);
  }
}
