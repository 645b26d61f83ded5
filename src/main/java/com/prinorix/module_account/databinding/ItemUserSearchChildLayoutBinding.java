/*
 * Exposes the views of item_user_search_child_layout as typed final fields: a card, a head image
 * and three text views. The fields are assigned once by the constructor. Every inflate overload
 * passes that layout id to inflateInternal, and the shorter overloads fill in DataBindingUtil's
 * default component. bind attaches this type to a view that is already inflated. The shape matches
 * the child item binding, minus the state and edit images.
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

public abstract class ItemUserSearchChildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSchool;

  @NonNull
  public final TextView txtStatus;

  /**
   * Subclasses pass the views in field order; the local field count sizes the observed-field
   * tracking in the base class.
   */
  protected ItemUserSearchChildLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView imHead, TextView txtName, TextView txtSchool,
      TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imHead = imHead;
    this.txtName = txtName;
    this.txtSchool = txtSchool;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static ItemUserSearchChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every three-argument call ends at the same
    // inflateInternal path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserSearchChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root immediately; false leaves adding to the caller while
    // still taking layout params from root.
    return ViewDataBinding.<ItemUserSearchChildLayoutBinding>inflateInternal(inflater, R.layout.item_user_search_child_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserSearchChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserSearchChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach yields a view without parent layout params.
    return ViewDataBinding.<ItemUserSearchChildLayoutBinding>inflateInternal(inflater, R.layout.item_user_search_child_layout, null, false, component);
  }

  @NonNull
  public static ItemUserSearchChildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemUserSearchChildLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the lookup to this layout, which is why the cast to this type holds.
    return (ItemUserSearchChildLayoutBinding)bind(component, view, R.layout.item_user_search_child_layout);
  }
}
