package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinorix.module_activities.MainActivitysFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's compiler generates, kept by hand like the project's other
 * generated classes: ARouter.init finds it among the app's classes. */
public class ARouter$$Group$$module_activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_activity/MainActivitysFragment", RouteMeta.build(RouteType.FRAGMENT, MainActivitysFragment.class, "/module_activity/MainActivitysFragment", "module_activity", null, -1, -2147483648));
  }
}
