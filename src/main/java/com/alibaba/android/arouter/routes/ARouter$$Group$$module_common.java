package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinorix.commonlibrary.ui.LocalChoiceActivity;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's compiler generates, kept by hand like the project's other
 * generated classes: ARouter.init finds it among the app's classes. */
public class ARouter$$Group$$module_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_common/LocalChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, LocalChoiceActivity.class, "/module_common/LocalChoiceActivity", "module_common", null, -1, -2147483648));
    atlas.put("/module_common/WebLoaderActivity", RouteMeta.build(RouteType.ACTIVITY, WebLoaderActivity.class, "/module_common/WebLoaderActivity", "module_common", null, -1, -2147483648));
  }
}
