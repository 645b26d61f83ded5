/*
 * Fills the router's path table for the "module_account" group with twelve entries: eleven
 * activities and one fragment. The root table in this package maps the group name "module_account"
 * to this class, so the router can load these entries when a path in that group is first
 * requested. Every entry repeats its key as the path argument and names "module_account" as its
 * group. Every entry also passes null for the parameter-type map, -1 for priority and
 * Integer.MIN_VALUE for extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinorix.module_account.MainMyFragment;
import com.prinorix.module_account.account.BindChildrenActivity;
import com.prinorix.module_account.account.UpdateChildrenActivity;
import com.prinorix.module_account.account.UserInfoActivity;
import com.prinorix.module_account.login.BindPhoneActivity;
import com.prinorix.module_account.login.ForgetPasswordActivity;
import com.prinorix.module_account.login.LoginActivity;
import com.prinorix.module_account.login.SettingPasswordActivity;
import com.prinorix.module_account.setting.BindAccountNumberActivity;
import com.prinorix.module_account.setting.DeleteAccountActivity;
import com.prinorix.module_account.setting.PushSettingActivity;
import com.prinorix.module_account.setting.SettingMainActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's compiler generates, kept by hand like the project's other
 * generated classes: ARouter.init finds it among the app's classes. */
public class ARouter$$Group$$module_account implements IRouteGroup {
  /**
   * The atlas is keyed by full path, and Map.put replaces an existing value, so a second entry
   * with the same path would silently override the first.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string, and the path's first segment matches the
    // group name under which the root table registers this class. The router derives the group
    // from that segment to choose which table to load.
    atlas.put("/module_account/BindAccountNumberActivity", RouteMeta.build(RouteType.ACTIVITY, BindAccountNumberActivity.class, "/module_account/BindAccountNumberActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/BindChildrenActivity", RouteMeta.build(RouteType.ACTIVITY, BindChildrenActivity.class, "/module_account/BindChildrenActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/BindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/module_account/BindPhoneActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/DeleteAccountActivity", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountActivity.class, "/module_account/DeleteAccountActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/module_account/ForgetPasswordActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_account/LoginActivity", "module_account", null, -1, -2147483648));
    // Only this entry uses RouteType.FRAGMENT, so navigating to this path gives back a new
    // MainMyFragment instance instead of starting an activity.
    atlas.put("/module_account/MainMyFragment", RouteMeta.build(RouteType.FRAGMENT, MainMyFragment.class, "/module_account/MainMyFragment", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/PushSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/module_account/PushSettingActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/SettingMainActivity", RouteMeta.build(RouteType.ACTIVITY, SettingMainActivity.class, "/module_account/SettingMainActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/SettingPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPasswordActivity.class, "/module_account/SettingPasswordActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/UpdateChildrenActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateChildrenActivity.class, "/module_account/UpdateChildrenActivity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/module_account/UserInfoActivity", "module_account", null, -1, -2147483648));
  }
}
