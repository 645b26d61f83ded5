/*
 * Typed view holder for the activity_setting_main layout. It exposes six clickable LinearLayout
 * rows, a SwitchCompat, six TextViews, a plain View and the binding of an included top bar. The
 * static inflate and bind helpers pass the layout id to the databinding library. The library
 * returns the concrete subclass, which fills all fifteen fields through the protected constructor
 * in one fixed order.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding;
import com.prinorix.module_account.R;

public abstract class ActivitySettingMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCleanCache;

  @NonNull
  public final LinearLayout lyoutAccount;

  @NonNull
  public final LinearLayout lyoutPassword;

  @NonNull
  public final LinearLayout lyoutPush;

  @NonNull
  public final LinearLayout lyoutYhXy;

  @NonNull
  public final LinearLayout lyoutYsZc;

  @NonNull
  public final SwitchCompat scWifiPlayer;

  /**
   * A nested binding for the included top bar, not a view. Its own fields reach that layout's
   * views.
   */
  @NonNull
  public final ItemTopBarLayoutBinding topBar;

  @NonNull
  public final TextView txtBtnLogout;

  @NonNull
  public final TextView txtCache;

  @NonNull
  public final TextView txtDeleteAccount;

  @NonNull
  public final TextView txtIsToUpdata;

  @NonNull
  public final TextView txtPwdTitle;

  @NonNull
  public final TextView txtVersionName;

  /**
   * Typed only as View, so the XML element may be any view class.
   */
  @NonNull
  public final View vV;

  /**
   * The parameter order must match the implementation's casts of bindings slots 1 to 15. Swapping
   * two same-typed arguments compiles but wires the wrong views.
   */
  protected ActivitySettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCleanCache, LinearLayout lyoutAccount, LinearLayout lyoutPassword,
      LinearLayout lyoutPush, LinearLayout lyoutYhXy, LinearLayout lyoutYsZc,
      SwitchCompat scWifiPlayer, ItemTopBarLayoutBinding topBar, TextView txtBtnLogout,
      TextView txtCache, TextView txtDeleteAccount, TextView txtIsToUpdata, TextView txtPwdTitle,
      TextView txtVersionName, View vV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCleanCache = layoutCleanCache;
    this.lyoutAccount = lyoutAccount;
    this.lyoutPassword = lyoutPassword;
    this.lyoutPush = lyoutPush;
    this.lyoutYhXy = lyoutYhXy;
    this.lyoutYsZc = lyoutYsZc;
    this.scWifiPlayer = scWifiPlayer;
    this.topBar = topBar;
    this.txtBtnLogout = txtBtnLogout;
    this.txtCache = txtCache;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtIsToUpdata = txtIsToUpdata;
    this.txtPwdTitle = txtPwdTitle;
    this.txtVersionName = txtVersionName;
    this.vV = vV;
  }

  @NonNull
  public static ActivitySettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return ViewDataBinding.<ActivitySettingMainBinding>inflateInternal(inflater, R.layout.activity_setting_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no parent layout params and no attachment.
    return ViewDataBinding.<ActivitySettingMainBinding>inflateInternal(inflater, R.layout.activity_setting_main, null, false, component);
  }

  public static ActivitySettingMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting_main.
    return (ActivitySettingMainBinding)bind(component, view, R.layout.activity_setting_main);
  }
}
