/*
 * Exposes the views of item_user_child_layout as typed final fields: a card, three image views and
 * three text views. Each field is set once in the constructor. Every inflate overload ends in
 * inflateInternal with that layout id, and the overloads without a component pass
 * DataBindingUtil's default component. bind wraps a view that is already inflated and casts the
 * binding found for that layout. Callers read the fields directly instead of calling findViewById.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public abstract class ItemUserChildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imChildState;

  @NonNull
  public final ImageView imEdit;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSchool;

  @NonNull
  public final TextView txtStatus;

  /**
   * A concrete subclass supplies the views in the declared order, along with the number of
   * observed fields that the base class tracks.
   */
  protected ItemUserChildLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView imChildState, ImageView imEdit, ImageView imHead, TextView txtName,
      TextView txtSchool, TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imChildState = imChildState;
    this.imEdit = imEdit;
    this.imHead = imHead;
    this.txtName = txtName;
    this.txtSchool = txtSchool;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static ItemUserChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root at once; with false, root only supplies
    // layout params, which suits list adapters that attach rows later.
    return ViewDataBinding.<ItemUserChildLayoutBinding>inflateInternal(inflater, R.layout.item_user_child_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has no parent layout params
    // until it is added somewhere.
    return ViewDataBinding.<ItemUserChildLayoutBinding>inflateInternal(inflater, R.layout.item_user_child_layout, null, false, component);
  }

  @NonNull
  public static ItemUserChildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemUserChildLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for this layout id on the given view; the cast holds because
    // the id is fixed to this layout.
    return (ItemUserChildLayoutBinding)bind(component, view, R.layout.item_user_child_layout);
  }
}
