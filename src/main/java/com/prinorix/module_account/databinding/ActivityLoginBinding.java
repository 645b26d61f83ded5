/*
 * Holds typed references to the views of the activity_login layout: a FrameLayout container, QQ,
 * WeChat and werbo ImageViews, and a close ImageView. Every static inflate and bind helper ends in
 * the databinding library. The library inflates or locates the layout and returns the concrete
 * subclass, which fills these final fields through the protected constructor. Callers get the
 * views without any findViewById lookups.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frg;

  @NonNull
  public final ImageView imLoginQq;

  @NonNull
  public final ImageView imLoginWechat;

  @NonNull
  public final ImageView imLoginWerbo;

  @NonNull
  public final ImageView imageClose;

  /**
   * Subclasses pass views already taken from the inflated tree. _localFieldCount is the number of
   * observed fields the base class tracks, and the implementation passes 0 for this layout.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frg, ImageView imLoginQq, ImageView imLoginWechat, ImageView imLoginWerbo,
      ImageView imageClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frg = frg;
    this.imLoginQq = imLoginQq;
    this.imLoginWechat = imLoginWechat;
    this.imLoginWerbo = imLoginWerbo;
    this.imageClose = imageClose;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters
    // and the returned view stays detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view gets no parent layout params and is attached
    // nowhere.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build. The cast assumes the view
    // really was inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
