/*
 * Fills the router's path table for the "module_home" group with four entries, three activities
 * and one fragment, which are loaded through the root table's "module_home" mapping when a path in
 * that group is first requested. Keys equal their path arguments, and every entry passes null
 * parameter types, priority -1 and extras Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinorix.module_home.MainHomeFragment;
import com.prinorix.module_home.ui.AuthorClassCustomActivity;
import com.prinorix.module_home.ui.SlideVideoActivity;
import com.prinorix.module_home.ui.VideoAlbumInfoActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's compiler generates, kept by hand like the project's other
 * generated classes: ARouter.init finds it among the app's classes. */
public class ARouter$$Group$$module_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_home/AuthorClassCustomActivity", RouteMeta.build(RouteType.ACTIVITY, AuthorClassCustomActivity.class, "/module_home/AuthorClassCustomActivity", "module_home", null, -1, -2147483648));
    // The FRAGMENT type makes navigation to this path return a new MainHomeFragment instance
    // rather than open an activity.
    atlas.put("/module_home/MainHomeFragment", RouteMeta.build(RouteType.FRAGMENT, MainHomeFragment.class, "/module_home/MainHomeFragment", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/SlideVideoActivity", RouteMeta.build(RouteType.ACTIVITY, SlideVideoActivity.class, "/module_home/SlideVideoActivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/VideoAlbumInfoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoAlbumInfoActivity.class, "/module_home/VideoAlbumInfoActivity", "module_home", null, -1, -2147483648));
  }
}
