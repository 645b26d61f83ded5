/*
 * Typed view holder for the fragment_login_by_password layout. It exposes a CheckBox, user and
 * password EditTexts, and four TextViews (forget, on, login code and xy). The static inflate and
 * bind helpers pass the layout id to the databinding library. The library returns the concrete
 * subclass, which fills the seven final fields through the protected constructor. Callers read
 * values and attach listeners through these fields rather than by looking views up.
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

public abstract class FragmentLoginByPasswordBinding extends ViewDataBinding {
  /**
   * A CheckBox whose checked state callers read directly. The layout binds no expression to it.
   */
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final TextView txtBtnForget;

  @NonNull
  public final TextView txtBtnOn;

  @NonNull
  public final TextView txtLoginCode;

  @NonNull
  public final TextView txtXy;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The view arguments
   * must arrive in exactly this order from the subclass.
   */
  protected FragmentLoginByPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, EditText etPwd, EditText etUser, TextView txtBtnForget,
      TextView txtBtnOn, TextView txtLoginCode, TextView txtXy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.etPwd = etPwd;
    this.etUser = etUser;
    this.txtBtnForget = txtBtnForget;
    this.txtBtnOn = txtBtnOn;
    this.txtLoginCode = txtLoginCode;
    this.txtXy = txtXy;
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return ViewDataBinding.<FragmentLoginByPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_by_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no parent layout params and no attachment.
    return ViewDataBinding.<FragmentLoginByPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_by_password, null, false, component);
  }

  public static FragmentLoginByPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginByPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the cast assumes the view was inflated from
    // fragment_login_by_password.
    return (FragmentLoginByPasswordBinding)bind(component, view, R.layout.fragment_login_by_password);
  }
}
