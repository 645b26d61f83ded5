/*
 * Gives typed access to the activity_bind_children layout: the binding of an included top bar and
 * a NoScrollViewPager. Both are final fields set once in the constructor. The static methods
 * inflate the layout or attach to an existing view of it, and the overloads that lack a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_account.R;
import com.prinorix.module_account.widget.NoScrollViewPager;

/**
 * ActivityBindChildrenBindingImpl in this package is the concrete subclass that fills both fields.
 */
public abstract class ActivityBindChildrenBinding extends ViewDataBinding {
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final NoScrollViewPager vpChildren;

  /**
   * _localFieldCount goes to the base class; the subclass passes 1, covering topBar as its only
   * observed field.
   */
  protected ActivityBindChildrenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTopBarLayoutBinding topBar, NoScrollViewPager vpChildren) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.vpChildren = vpChildren;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityBindChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindChildrenBinding>inflateInternal(inflater, R.layout.activity_bind_children, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and must be added by the caller.
   */
  @NonNull
  public static ActivityBindChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindChildrenBinding>inflateInternal(inflater, R.layout.activity_bind_children, null, false, component);
  }

  /**
   * Reuses a view already inflated from activity_bind_children rather than inflating a new one.
   */
  public static ActivityBindChildrenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindChildrenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindChildrenBinding)bind(component, view, R.layout.activity_bind_children);
  }
}
