/*
 * Holds fourteen typed, non-null handles for the activity_user_info layout: three EditTexts, four
 * ImageViews, three FrameLayouts, three TextViews and the binding of an included top bar. Its
 * static factories either inflate that layout or attach to a view already inflated from it; the
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, which call the library with R.layout.activity_user_info. A subclass fills
 * every field once through the protected constructor.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_account.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNic;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final ImageView imNameClean;

  @NonNull
  public final ImageView imNicClean;

  @NonNull
  public final ImageView imPhoneClean;

  @NonNull
  public final FrameLayout layoutAddress;

  @NonNull
  public final FrameLayout layoutHeadImage;

  @NonNull
  public final FrameLayout layoutSex;

  /**
   * topBar is the binding of a layout included from the common library, not a view; the bar's own
   * views are reached through its fields.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtBtnOn;

  @NonNull
  public final TextView txtSex;

  /**
   * Each argument is stored in the field of the same name. Four ImageView and three FrameLayout
   * parameters sit next to each other, so a swapped pair would still compile and wire the wrong
   * views.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, EditText etNic, EditText etPhone, ImageView imHead, ImageView imNameClean,
      ImageView imNicClean, ImageView imPhoneClean, FrameLayout layoutAddress,
      FrameLayout layoutHeadImage, FrameLayout layoutSex, ItemTopBarLayoutBinding topBar,
      TextView txtArea, TextView txtBtnOn, TextView txtSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.etNic = etNic;
    this.etPhone = etPhone;
    this.imHead = imHead;
    this.imNameClean = imNameClean;
    this.imNicClean = imNicClean;
    this.imPhoneClean = imPhoneClean;
    this.layoutAddress = layoutAddress;
    this.layoutHeadImage = layoutHeadImage;
    this.layoutSex = layoutSex;
    this.topBar = topBar;
    this.txtArea = txtArea;
    this.txtBtnOn = txtBtnOn;
    this.txtSex = txtSex;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * view in a container.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from activity_user_info instead of inflating a
    // new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding the library creates for this layout id being of this type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
