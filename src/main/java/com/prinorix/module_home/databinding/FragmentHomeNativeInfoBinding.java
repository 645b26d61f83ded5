/*
 * Holds direct references to the views of fragment_home_native_info: an EmptyView, a RecyclerView
 * and the SmartRefreshLayout around them, each set once in the constructor. Instances come from
 * inflate, which builds the view tree, or bind, which wraps an existing one. Both pass this layout
 * id to ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.prinorix.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinorix.commonlibrary.widget.empty.EmptyView;
import com.prinorix.module_home.R;

@SuppressWarnings("unchecked")
public abstract class FragmentHomeNativeInfoBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SmartRefreshLayout smRe;

  /**
   * Only subclasses call this, passing views already located in the inflated tree.
   */
  protected FragmentHomeNativeInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyView, RecyclerView rvNews, SmartRefreshLayout smRe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rvNews = rvNews;
    this.smRe = smRe;
  }

  @NonNull
  public static FragmentHomeNativeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNativeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params; the cast relies on the layout id
    // mapping to this type.
    return (FragmentHomeNativeInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_native_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeNativeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNativeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it.
    return (FragmentHomeNativeInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_native_info, null, false, component);
  }

  public static FragmentHomeNativeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNativeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating again.
    return (FragmentHomeNativeInfoBinding)bind(component, view, R.layout.fragment_home_native_info);
  }
}
