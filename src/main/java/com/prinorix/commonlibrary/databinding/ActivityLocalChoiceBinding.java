/*
 * Holds typed references to the views of the activity_local_choice layout: one EditText, two
 * ImageViews, three TextViews, a FrameLayout, two LinearLayouts and two RecyclerViews, all final
 * and non-null. Each static factory either inflates that layout or wraps a view already inflated
 * from it. Either way the work ends in ViewDataBinding, which builds the concrete subclass and
 * fills these fields through the protected constructor. The overloads without a component argument
 * look up DataBindingUtil's default component and forward it to the deprecated overload that takes
 * one.
 */
package com.prinorix.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.R;

public abstract class ActivityLocalChoiceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imClean;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final FrameLayout layoutCityList;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final LinearLayout layoutLocal;

  @NonNull
  public final RecyclerView reCitySearch;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtReLocal;

  /**
   * Arguments arrive in field-name order, not layout order, so a subclass must pass each view to
   * the matching parameter. _localFieldCount is the number of observable local fields the base
   * class tracks.
   */
  protected ActivityLocalChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView imClean, ImageView imSearch, FrameLayout layoutCityList,
      LinearLayout layoutIndicator, LinearLayout layoutLocal, RecyclerView reCitySearch,
      RecyclerView rvCityList, TextView txtCancel, TextView txtCity, TextView txtReLocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.imClean = imClean;
    this.imSearch = imSearch;
    this.layoutCityList = layoutCityList;
    this.layoutIndicator = layoutIndicator;
    this.layoutLocal = layoutLocal;
    this.reCitySearch = reCitySearch;
    this.rvCityList = rvCityList;
    this.txtCancel = txtCancel;
    this.txtCity = txtCity;
    this.txtReLocal = txtReLocal;
  }

  /**
   * Uses root only as the parent that supplies layout parameters, and adds the new view to it only
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityLocalChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with an explicit component in place of the default one. The layout id is fixed
   * here, so a caller cannot bind a different layout through this class.
   */
  @Deprecated
  @NonNull
  public static ActivityLocalChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalChoiceBinding>inflateInternal(inflater, R.layout.activity_local_choice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: no container layout parameters are applied and nothing is attached.
   */
  @NonNull
  public static ActivityLocalChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocalChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalChoiceBinding>inflateInternal(inflater, R.layout.activity_local_choice, null, false, component);
  }

  /**
   * Wraps an existing root view from activity_local_choice instead of inflating a new one. The
   * base method returns a plain ViewDataBinding, which the overload below casts to this type.
   */
  public static ActivityLocalChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocalChoiceBinding)bind(component, view, R.layout.activity_local_choice);
  }
}
