/*
 * Exposes the activity_web_loader layout as two fields: the binding of an included top-bar layout
 * and a DWebView from the dsbridge library. Factories inflate that layout or wrap an existing root
 * through ViewDataBinding. The overloads without a component forward DataBindingUtil's default
 * component.
 */
package com.prinorix.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.R;

import wendu.dsbridge.DWebView;

public abstract class ActivityWebLoaderBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view, so the bar's own views are reached through it, for example
   * topBar.txtTopTitle.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final DWebView webView;

  /**
   * The subclass passes the include's binding and the web view taken from its mapped slots.
   */
  protected ActivityWebLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTopBarLayoutBinding topBar, DWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.webView = webView;
  }

  /**
   * Uses root for layout parameters and attaches to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityWebLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebLoaderBinding>inflateInternal(inflater, R.layout.activity_web_loader, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static ActivityWebLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebLoaderBinding>inflateInternal(inflater, R.layout.activity_web_loader, null, false, component);
  }

  /**
   * Wraps an already inflated activity_web_loader root instead of inflating again.
   */
  public static ActivityWebLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebLoaderBinding)bind(component, view, R.layout.activity_web_loader);
  }
}
