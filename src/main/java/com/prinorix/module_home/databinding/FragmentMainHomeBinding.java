/*
 * Holds direct references to the twelve views of fragment_main_home: a top search row with logo,
 * city name, search text and head image; a tab strip made of a RecyclerTabLayout and edit
 * controls; and a ViewPager. Each is a final field assigned once by the constructor. The inflate
 * overloads build the tree, and the bind overloads wrap a view that is already inflated. Every
 * route hands the fragment_main_home layout id to ViewDataBinding, which returns the concrete
 * subclass. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.prinorix.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.commonlibrary.widget.RecyclerTabLayout;
import com.prinorix.module_home.R;

@SuppressWarnings("unchecked")
public abstract class FragmentMainHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout icColumnEdit;

  @NonNull
  public final ImageView imClassEdit;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final FrameLayout layoutLocal;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final FrameLayout layoutTab;

  /**
   * A custom tab widget from the common library, held next to vpHome below.
   */
  @NonNull
  public final RecyclerTabLayout rtTab;

  @NonNull
  public final LinearLayout topSearch;

  @NonNull
  public final TextView txtCityName;

  @NonNull
  public final TextView txtSearch;

  /**
   * The ViewPager from androidx.viewpager, not ViewPager2.
   */
  @NonNull
  public final ViewPager vpHome;

  /**
   * Only subclasses call this; the twelve views must arrive in exactly this parameter order.
   */
  protected FragmentMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout icColumnEdit, ImageView imClassEdit, ImageView imHead, ImageView imageLogo,
      FrameLayout layoutLocal, FrameLayout layoutSearch, FrameLayout layoutTab,
      RecyclerTabLayout rtTab, LinearLayout topSearch, TextView txtCityName, TextView txtSearch,
      ViewPager vpHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icColumnEdit = icColumnEdit;
    this.imClassEdit = imClassEdit;
    this.imHead = imHead;
    this.imageLogo = imageLogo;
    this.layoutLocal = layoutLocal;
    this.layoutSearch = layoutSearch;
    this.layoutTab = layoutTab;
    this.rtTab = rtTab;
    this.topSearch = topSearch;
    this.txtCityName = txtCityName;
    this.txtSearch = txtSearch;
    this.vpHome = vpHome;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout id maps to a subclass of this type.
    return (FragmentMainHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return (FragmentMainHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_home, null, false, component);
  }

  public static FragmentMainHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by layout id.
    return (FragmentMainHomeBinding)bind(component, view, R.layout.fragment_main_home);
  }
}
