package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's compiler generates, kept by hand like the project's other
 * generated classes: ARouter.init finds it among the app's classes. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_app", ARouter$$Group$$module_app.class);
    routes.put("module_common", ARouter$$Group$$module_common.class);
    routes.put("module_home", ARouter$$Group$$module_home.class);
    routes.put("module_media", ARouter$$Group$$module_media.class);
    routes.put("module_activity", ARouter$$Group$$module_activity.class);
    routes.put("module_account", ARouter$$Group$$module_account.class);
  }
}
