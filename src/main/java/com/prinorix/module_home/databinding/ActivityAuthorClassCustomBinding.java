/*
 * Holds direct references to the views of the activity_author_class_custom layout: two
 * RecyclerViews, two TextViews and the binding of an included top bar. Each reference is a final
 * field set once by the constructor. Callers get an instance from an inflate overload, which
 * inflates the layout, or from a bind overload, which wraps a view tree that is already inflated.
 * Both routes pass the layout id to ViewDataBinding, which returns the concrete subclass.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.prinorix.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_home.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAuthorClassCustomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewMoreColumn;

  @NonNull
  public final RecyclerView recyclerViewMyColumn;

  /**
   * A nested binding rather than a view; views inside the included bar are reached through its own
   * fields.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtMoreColumn;

  /**
   * Only subclasses call this, passing views they have already found in the inflated tree;
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityAuthorClassCustomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewMoreColumn, RecyclerView recyclerViewMyColumn,
      ItemTopBarLayoutBinding topBar, TextView txtEdit, TextView txtMoreColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewMoreColumn = recyclerViewMoreColumn;
    this.recyclerViewMyColumn = recyclerViewMyColumn;
    this.topBar = topBar;
    this.txtEdit = txtEdit;
    this.txtMoreColumn = txtMoreColumn;
  }

  @NonNull
  public static ActivityAuthorClassCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorClassCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout id maps to a subclass of this type.
    return (ActivityAuthorClassCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_author_class_custom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthorClassCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorClassCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // params.
    return (ActivityAuthorClassCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_author_class_custom, null, false, component);
  }

  public static ActivityAuthorClassCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorClassCustomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id instead of inflating again.
    return (ActivityAuthorClassCustomBinding)bind(component, view, R.layout.activity_author_class_custom);
  }
}
