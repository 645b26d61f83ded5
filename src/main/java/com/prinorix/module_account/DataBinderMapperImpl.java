/*
 * Resolves binding classes for this module's nineteen data-binding layouts and translates between
 * layout tags, resource ids and bindable-property names. A resource id given to getDataBinder is
 * first turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. The switch on that
 * index then checks the root view's tag string before constructing the matching binding
 * implementation. getLayoutId goes the other way, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString maps property ids to names through InnerBrLookup.
 * collectDependencies returns the mappers of two other libraries as this one's dependencies.
 */
package com.prinorix.module_account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.databinding.ActivityBindAccountNumberBindingImpl;
import com.prinorix.module_account.databinding.ActivityBindChildrenBindingImpl;
import com.prinorix.module_account.databinding.ActivityBindPhoneBindingImpl;
import com.prinorix.module_account.databinding.ActivityDeleteAccountBindingImpl;
import com.prinorix.module_account.databinding.ActivityForgetPasswordBindingImpl;
import com.prinorix.module_account.databinding.ActivityLoginBindingImpl;
import com.prinorix.module_account.databinding.ActivityPushSettingBindingImpl;
import com.prinorix.module_account.databinding.ActivitySettingMainBindingImpl;
import com.prinorix.module_account.databinding.ActivitySettingPasswordBindingImpl;
import com.prinorix.module_account.databinding.ActivityUpdateChildrenBindingImpl;
import com.prinorix.module_account.databinding.ActivityUserInfoBindingImpl;
import com.prinorix.module_account.databinding.FragmentBindChildrenBindingImpl;
import com.prinorix.module_account.databinding.FragmentLoginByPasswordBindingImpl;
import com.prinorix.module_account.databinding.FragmentLoginBySmsBindingImpl;
import com.prinorix.module_account.databinding.FragmentMainMyBindingImpl;
import com.prinorix.module_account.databinding.FragmentSearchChildrenBindingImpl;
import com.prinorix.module_account.databinding.ItemUserChildLayoutBindingImpl;
import com.prinorix.module_account.databinding.ItemUserSearchChildLayoutBindingImpl;
import com.prinorix.module_account.databinding.ItemUserSettingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 19 without gaps; 0 is kept free because SparseIntArray.get returns
   * 0 for a key it does not hold, and getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYBINDACCOUNTNUMBER = 1;

  private static final int LAYOUT_ACTIVITYBINDCHILDREN = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYPUSHSETTING = 7;

  private static final int LAYOUT_ACTIVITYSETTINGMAIN = 8;

  private static final int LAYOUT_ACTIVITYSETTINGPASSWORD = 9;

  private static final int LAYOUT_ACTIVITYUPDATECHILDREN = 10;

  private static final int LAYOUT_ACTIVITYUSERINFO = 11;

  private static final int LAYOUT_FRAGMENTBINDCHILDREN = 12;

  private static final int LAYOUT_FRAGMENTLOGINBYPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTLOGINBYSMS = 14;

  private static final int LAYOUT_FRAGMENTMAINMY = 15;

  private static final int LAYOUT_FRAGMENTSEARCHCHILDREN = 16;

  private static final int LAYOUT_ITEMUSERCHILDLAYOUT = 17;

  private static final int LAYOUT_ITEMUSERSEARCHCHILDLAYOUT = 18;

  private static final int LAYOUT_ITEMUSERSETTINGLAYOUT = 19;

  /**
   * Maps an R.layout resource id to its local index; the initial capacity matches the nineteen
   * entries put in below, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Every layout that has a case in getDataBinder must be registered here, otherwise its
    // resource id reads back as 0 and getDataBinder returns null without reaching the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account_number, LAYOUT_ACTIVITYBINDACCOUNTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_children, LAYOUT_ACTIVITYBINDCHILDREN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_setting, LAYOUT_ACTIVITYPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_main, LAYOUT_ACTIVITYSETTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_password, LAYOUT_ACTIVITYSETTINGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_children, LAYOUT_ACTIVITYUPDATECHILDREN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_children, LAYOUT_FRAGMENTBINDCHILDREN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_password, LAYOUT_FRAGMENTLOGINBYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_sms, LAYOUT_FRAGMENTLOGINBYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_my, LAYOUT_FRAGMENTMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_children, LAYOUT_FRAGMENTSEARCHCHILDREN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_child_layout, LAYOUT_ITEMUSERCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_search_child_layout, LAYOUT_ITEMUSERSEARCHCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_setting_layout, LAYOUT_ITEMUSERSETTINGLAYOUT);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.activity_login looks up to
   * index 6, the switch picks LAYOUT_ACTIVITYLOGIN, and the view's tag must then equal
   * "layout/activity_login_0" for an ActivityLoginBindingImpl to be created; any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered resource ids come back as 0, so they skip the tag check and the switch and fall
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong to this module, so views of layouts
      // not registered here are never required to carry one.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to any binding, so this fails
      // outright instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case compares the tag with equals against one string constant, so a non-String tag
        // or a tag with a different name or suffix fails and raises IllegalArgumentException
        // naming the layout and the tag received.
        case  LAYOUT_ACTIVITYBINDACCOUNTNUMBER: {
          if ("layout/activity_bind_account_number_0".equals(tag)) {
            return new ActivityBindAccountNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_account_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDCHILDREN: {
          if ("layout/activity_bind_children_0".equals(tag)) {
            return new ActivityBindChildrenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_children is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHSETTING: {
          if ("layout/activity_push_setting_0".equals(tag)) {
            return new ActivityPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGMAIN: {
          if ("layout/activity_setting_main_0".equals(tag)) {
            return new ActivitySettingMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPASSWORD: {
          if ("layout/activity_setting_password_0".equals(tag)) {
            return new ActivitySettingPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATECHILDREN: {
          if ("layout/activity_update_children_0".equals(tag)) {
            return new ActivityUpdateChildrenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_children is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDCHILDREN: {
          if ("layout/fragment_bind_children_0".equals(tag)) {
            return new FragmentBindChildrenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_children is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBYPASSWORD: {
          if ("layout/fragment_login_by_password_0".equals(tag)) {
            return new FragmentLoginByPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBYSMS: {
          if ("layout/fragment_login_by_sms_0".equals(tag)) {
            return new FragmentLoginBySmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMY: {
          if ("layout/fragment_main_my_0".equals(tag)) {
            return new FragmentMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCHILDREN: {
          if ("layout/fragment_search_children_0".equals(tag)) {
            return new FragmentSearchChildrenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_children is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCHILDLAYOUT: {
          if ("layout/item_user_child_layout_0".equals(tag)) {
            return new ItemUserChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERSEARCHCHILDLAYOUT: {
          if ("layout/item_user_search_child_layout_0".equals(tag)) {
            return new ItemUserSearchChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_search_child_layout is invalid. Received: " + tag);
        }
        // Last case; a layout added to the lookup table also needs a case here, since the switch
        // has no default and an unmatched index drops to the null return.
        case  LAYOUT_ITEMUSERSETTINGLAYOUT: {
          if ("layout/item_user_setting_layout_0".equals(tag)) {
            return new ItemUserSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_setting_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for resource ids not registered in INTERNAL_LAYOUT_ID_LOOKUP and for any registered
    // index without a matching case.
    return null;
  }

  /**
   * Multi-view overload; it shares the lookup and the missing-tag check of the single-view
   * version, and every path that does not throw ends in a null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout id is looked up, so views[0] below is
    // always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view in the array is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the R.layout id, e.g. "layout/fragment_main_my_0"
   * yields R.layout.fragment_main_my. A null tag or one missing from the table gives 0, so callers
   * can test for 0 to mean unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers; checking for null before returning keeps an unknown tag from
    // throwing NullPointerException when the value is unboxed to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup: 0 gives "_all" and 1 gives "userInfo"; SparseArray.get
   * returns null for any other id, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding fresh instances of the data-binding library's
   * base-adapters mapper and of the com.prinorix.commonlibrary mapper, in that order; the capacity
   * of 2 matches those two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prinorix.commonlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class, so by the language's class-initialisation rules the table is
   * filled on the first access to sKeys rather than when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "userInfo");
    }
  }

  /**
   * Uses the same deferred initialisation as InnerBrLookup; keys are the "layout/<name>_0" tags
   * that getDataBinder compares against and values the matching R.layout ids, nineteen entries
   * mirroring INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each tag string here is the same literal that getDataBinder's case for that layout
      // accepts, so a tag that resolves here also passes that check.
      sKeys.put("layout/activity_bind_account_number_0", R.layout.activity_bind_account_number);
      sKeys.put("layout/activity_bind_children_0", R.layout.activity_bind_children);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_push_setting_0", R.layout.activity_push_setting);
      sKeys.put("layout/activity_setting_main_0", R.layout.activity_setting_main);
      sKeys.put("layout/activity_setting_password_0", R.layout.activity_setting_password);
      sKeys.put("layout/activity_update_children_0", R.layout.activity_update_children);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/fragment_bind_children_0", R.layout.fragment_bind_children);
      sKeys.put("layout/fragment_login_by_password_0", R.layout.fragment_login_by_password);
      sKeys.put("layout/fragment_login_by_sms_0", R.layout.fragment_login_by_sms);
      sKeys.put("layout/fragment_main_my_0", R.layout.fragment_main_my);
      sKeys.put("layout/fragment_search_children_0", R.layout.fragment_search_children);
      sKeys.put("layout/item_user_child_layout_0", R.layout.item_user_child_layout);
      sKeys.put("layout/item_user_search_child_layout_0", R.layout.item_user_search_child_layout);
      sKeys.put("layout/item_user_setting_layout_0", R.layout.item_user_setting_layout);
    }
  }
}
