/*
 * Holds a single non-null ImageView handle, imHead, for the activity_update_children layout, plus
 * static factories that inflate that layout or bind to a view already inflated from it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which call the library with R.layout.activity_update_children.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public abstract class ActivityUpdateChildrenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imHead;

  /**
   * The field is final, so a subclass must supply the view here; it cannot be assigned later.
   */
  protected ActivityUpdateChildrenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imHead = imHead;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityUpdateChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateChildrenBinding>inflateInternal(inflater, R.layout.activity_update_children, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container.
   */
  @NonNull
  public static ActivityUpdateChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateChildrenBinding>inflateInternal(inflater, R.layout.activity_update_children, null, false, component);
  }

  public static ActivityUpdateChildrenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateChildrenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding the library creates for activity_update_children being of
    // this type.
    return (ActivityUpdateChildrenBinding)bind(component, view, R.layout.activity_update_children);
  }
}
