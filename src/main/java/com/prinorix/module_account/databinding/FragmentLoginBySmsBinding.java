/*
 * Declares the views of the SMS-login layout as public final fields. Static factories either
 * inflate R.layout.fragment_login_by_sms or bind an already inflated view, and return the concrete
 * binding typed as this class. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those deprecated overloads do the
 * work through ViewDataBinding.inflateInternal or bind.
 */
package com.prinorix.module_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public abstract class FragmentLoginBySmsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView txtBtnOn;

  @NonNull
  public final TextView txtBtnPsw;

  @NonNull
  public final TextView txtGetCode;

  @NonNull
  public final TextView txtYsXy;

  /**
   * A subclass must pass the views in this parameter order; _localFieldCount is the number of
   * observed fields that the subclass tracks.
   */
  protected FragmentLoginBySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, EditText etCode, EditText etPhone, TextView txtBtnOn, TextView txtBtnPsw,
      TextView txtGetCode, TextView txtYsXy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.txtBtnOn = txtBtnOn;
    this.txtBtnPsw = txtBtnPsw;
    this.txtGetCode = txtGetCode;
    this.txtYsXy = txtYsXy;
  }

  @NonNull
  public static FragmentLoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FragmentLoginBySmsBinding>inflateInternal(inflater, R.layout.fragment_login_by_sms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and the caller must attach the
    // returned root itself.
    return ViewDataBinding.<FragmentLoginBySmsBinding>inflateInternal(inflater, R.layout.fragment_login_by_sms, null, false, component);
  }

  public static FragmentLoginBySmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBySmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_login_by_sms layout.
    return (FragmentLoginBySmsBinding)bind(component, view, R.layout.fragment_login_by_sms);
  }
}
