/*
 * Holds direct references to the views of activity_slide_video: back and share images, a
 * SmartRefreshLayout and a ViewPager2, each set once in the constructor. Instances come from the
 * inflate overloads, which inflate the layout, or the bind overloads, which wrap an existing view.
 * Both routes hand the activity_slide_video layout id to ViewDataBinding, and the overloads
 * without a component use the default one.
 */
package com.prinorix.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinorix.module_home.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySlideVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final SmartRefreshLayout smRe;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Only subclasses call this, with views already found in the inflated tree.
   */
  protected ActivitySlideVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imBack, ImageView imShare, SmartRefreshLayout smRe, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBack = imBack;
    this.imShare = imShare;
    this.smRe = smRe;
    this.vp2 = vp2;
  }

  @NonNull
  public static ActivitySlideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySlideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params; the cast depends on the layout
    // id mapping to this type.
    return (ActivitySlideVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_slide_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySlideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySlideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivitySlideVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_slide_video, null, false, component);
  }

  public static ActivitySlideVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySlideVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return (ActivitySlideVideoBinding)bind(component, view, R.layout.activity_slide_video);
  }
}
