/*
 * Declares the views of the fragment_main_my layout, and layoutSetting, the binding of an included
 * item_user_setting_layout. It also declares one bindable variable, mUserInfo, whose setter a
 * subclass implements so that assigning it marks the text views for refresh. Static factories
 * inflate the layout or bind an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_main_my.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.model.UserInfo;
import com.prinorix.module_account.R;

public abstract class FragmentMainMyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imAdd;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final ImageView imMore;

  @NonNull
  public final ImageView imPhone;

  /**
   * A nested binding rather than a view; it keeps its own dirty state, and the subclass forwards
   * invalidation, lifecycle and rebind calls to it.
   */
  @NonNull
  public final ItemUserSettingLayoutBinding layoutSetting;

  @NonNull
  public final RecyclerView reChildren;

  @NonNull
  public final TextView txtHeadLocal;

  @NonNull
  public final TextView txtHeadMyChildren;

  @NonNull
  public final TextView txtHeadPhone;

  /**
   * Set through setUserInfo; a null value leaves the bound texts empty on the next pass.
   */
  @Bindable
  protected UserInfo.UserDomain mUserInfo;

  protected FragmentMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imAdd, ImageView imHead, ImageView imMore, ImageView imPhone,
      ItemUserSettingLayoutBinding layoutSetting, RecyclerView reChildren, TextView txtHeadLocal,
      TextView txtHeadMyChildren, TextView txtHeadPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imAdd = imAdd;
    this.imHead = imHead;
    this.imMore = imMore;
    this.imPhone = imPhone;
    this.layoutSetting = layoutSetting;
    this.reChildren = reChildren;
    this.txtHeadLocal = txtHeadLocal;
    this.txtHeadMyChildren = txtHeadMyChildren;
    this.txtHeadPhone = txtHeadPhone;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, rather than
   * updating the views at once.
   */
  public abstract void setUserInfo(@Nullable UserInfo.UserDomain userInfo);

  @Nullable
  public UserInfo.UserDomain getUserInfo() {
    // Returns the last value set, or null before any has been set.
    return mUserInfo;
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMainMyBinding>inflateInternal(inflater, R.layout.fragment_main_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentMainMyBinding>inflateInternal(inflater, R.layout.fragment_main_my, null, false, component);
  }

  public static FragmentMainMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_main_my layout.
    return (FragmentMainMyBinding)bind(component, view, R.layout.fragment_main_my);
  }
}
