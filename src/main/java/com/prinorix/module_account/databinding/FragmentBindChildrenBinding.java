/*
 * Exposes the views of fragment_bind_children through final fields set once by a subclass
 * constructor, and offers static factories to obtain an instance. The four inflate overloads
 * differ only in whether a parent and component are given; those without a component pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.fragment_bind_children. The bind overloads attach
 * to a tree that was already inflated from that layout.
 */
package com.prinorix.module_account.databinding;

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

import com.prinorix.module_account.R;

/**
 * Typed handles for fragment_bind_children, with twenty-four non-null fields and no included
 * binding. Each id must stay in the layout with the type declared here.
 */
public abstract class FragmentBindChildrenBinding extends ViewDataBinding {
  /**
   * btnBind is declared as a TextView, so code using it can rely only on TextView methods even if
   * the layout uses a subclass there.
   */
  @NonNull
  public final TextView btnBind;

  /**
   * editQuery and the two et fields are the only EditTexts, so they are the views whose text the
   * user can type.
   */
  @NonNull
  public final EditText editQuery;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  /**
   * imClean and imHead are the two ImageView handles in this binding.
   */
  @NonNull
  public final ImageView imClean;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final FrameLayout layoutAge;

  @NonNull
  public final FrameLayout layoutClass;

  @NonNull
  public final FrameLayout layoutGrade;

  @NonNull
  public final FrameLayout layoutHeadImage;

  @NonNull
  public final FrameLayout layoutRelationship;

  @NonNull
  public final FrameLayout layoutSchool;

  /**
   * layoutSearch is the only LinearLayout handle; every other layout field is a FrameLayout, so
   * changing its type means changing this declaration too.
   */
  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final FrameLayout layoutSex;

  @NonNull
  public final FrameLayout layoutYear;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtBtnOn;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtGrade;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtRelationship;

  @NonNull
  public final TextView txtSchool;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtYear;

  /**
   * Parameters follow the field order, which is alphabetical. A subclass must pass the views in
   * this exact sequence.
   */
  protected FragmentBindChildrenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBind, EditText editQuery, EditText etIdCard, EditText etName, ImageView imClean,
      ImageView imHead, FrameLayout layoutAge,
      FrameLayout layoutClass, FrameLayout layoutGrade, FrameLayout layoutHeadImage,
      FrameLayout layoutRelationship, FrameLayout layoutSchool, LinearLayout layoutSearch,
      FrameLayout layoutSex, FrameLayout layoutYear, TextView txtAge, TextView txtBtnOn,
      TextView txtClass, TextView txtGrade, TextView txtHint, TextView txtRelationship,
      TextView txtSchool, TextView txtSex, TextView txtYear) {
    // _localFieldCount comes from the subclass and sizes the library's observer slots; it is
    // independent of the number of view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.editQuery = editQuery;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.imClean = imClean;
    this.imHead = imHead;
    this.layoutAge = layoutAge;
    this.layoutClass = layoutClass;
    this.layoutGrade = layoutGrade;
    this.layoutHeadImage = layoutHeadImage;
    this.layoutRelationship = layoutRelationship;
    this.layoutSchool = layoutSchool;
    this.layoutSearch = layoutSearch;
    this.layoutSex = layoutSex;
    this.layoutYear = layoutYear;
    this.txtAge = txtAge;
    this.txtBtnOn = txtBtnOn;
    this.txtClass = txtClass;
    this.txtGrade = txtGrade;
    this.txtHint = txtHint;
    this.txtRelationship = txtRelationship;
    this.txtSchool = txtSchool;
    this.txtSex = txtSex;
    this.txtYear = txtYear;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static FragmentBindChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBindChildrenBinding>inflateInternal(inflater, R.layout.fragment_bind_children, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller, typically a fragment returning
   * the root from its view creation, must place the view itself.
   */
  @NonNull
  public static FragmentBindChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBindChildrenBinding>inflateInternal(inflater, R.layout.fragment_bind_children, null, false, component);
  }

  public static FragmentBindChildrenBinding bind(@NonNull View view) {
    // Uses the default component and attaches to a view that was already inflated, without
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindChildrenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding the library creates for fragment_bind_children being of this
    // type.
    return (FragmentBindChildrenBinding)bind(component, view, R.layout.fragment_bind_children);
  }
}
