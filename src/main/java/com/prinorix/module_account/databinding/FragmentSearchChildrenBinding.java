/*
 * Declares the views of the child-search layout as public final fields: a query EditText, two
 * ImageViews, a container LinearLayout, a RecyclerView list and a TextView. Static factories
 * inflate R.layout.fragment_search_children or bind an already inflated view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which do the work through ViewDataBinding.inflateInternal or bind.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.module_account.R;

public abstract class FragmentSearchChildrenBinding extends ViewDataBinding {
  @NonNull
  public final EditText editQuery;

  @NonNull
  public final ImageView imClean;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtCancel;

  /**
   * A subclass must pass the views in this order; _localFieldCount is the number of observed
   * fields it tracks.
   */
  protected FragmentSearchChildrenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editQuery, ImageView imClean, ImageView imSearch,
      LinearLayout layoutRoot, RecyclerView rvList, TextView txtCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editQuery = editQuery;
    this.imClean = imClean;
    this.imSearch = imSearch;
    this.layoutRoot = layoutRoot;
    this.rvList = rvList;
    this.txtCancel = txtCancel;
  }

  @NonNull
  public static FragmentSearchChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the new view.
    return ViewDataBinding.<FragmentSearchChildrenBinding>inflateInternal(inflater, R.layout.fragment_search_children, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentSearchChildrenBinding>inflateInternal(inflater, R.layout.fragment_search_children, null, false, component);
  }

  public static FragmentSearchChildrenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchChildrenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_search_children layout.
    return (FragmentSearchChildrenBinding)bind(component, view, R.layout.fragment_search_children);
  }
}
