package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinorix.campusmedia.LaunchActivity;
import com.prinorix.campusmedia.MainActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's compiler generates, kept by hand like the project's other
 * generated classes: ARouter.init finds it among the app's classes. */
public class ARouter$$Group$$module_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_app/LaunchActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/module_app/LaunchActivity", "module_app", null, -1, -2147483648));
    atlas.put("/module_app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module_app/MainActivity", "module_app", null, -1, -2147483648));
  }
}
