/*
 * Abstract base of the activity_main binding: it holds six views and a bindable MainBottomBar, and
 * offers static factories. The inflate overloads inflate R.layout.activity_main through
 * ViewDataBinding.inflateInternal. The bind overloads go through the layout mapper, and this app's
 * mapper builds ActivityMainBindingImpl only for a view tagged "layout/activity_main_0". Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.prinorix.campusmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.campusmedia.R;
import com.prinorix.campusmedia.model.MainBottomBar;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barIdActivity;

  @NonNull
  public final LinearLayout barIdHome;

  @NonNull
  public final LinearLayout barIdMedia;

  @NonNull
  public final LinearLayout barIdUser;

  @NonNull
  public final ImageView imBarRong;

  @NonNull
  public final FrameLayout rootFrg;

  /**
   * setBar is abstract, so writing this field is left to the subclass; getBar just reads it.
   */
  @Bindable
  protected MainBottomBar mBar;

  /**
   * The six views arrive already found by the subclass, and each field takes the argument in the
   * same parameter position.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout barIdActivity, LinearLayout barIdHome, LinearLayout barIdMedia,
      LinearLayout barIdUser, ImageView imBarRong, FrameLayout rootFrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIdActivity = barIdActivity;
    this.barIdHome = barIdHome;
    this.barIdMedia = barIdMedia;
    this.barIdUser = barIdUser;
    this.imBarRong = imBarRong;
    this.rootFrg = rootFrg;
  }

  public abstract void setBar(@Nullable MainBottomBar bar);

  @Nullable
  public MainBottomBar getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout params are not generated from a
    // parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper is asked for R.layout.activity_main, and a root tag other than
    // "layout/activity_main_0" makes it throw IllegalArgumentException.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
