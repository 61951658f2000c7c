/*
 * Puts the single route of the "login" group into the router's table: key
 * "/login/UserLoginActivity" opens UserLoginActivity, with a lower-case stored path, no declared
 * parameters and priority 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.login.activity.UserLoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/UserLoginActivity", RouteMeta.build(RouteType.ACTIVITY, UserLoginActivity.class, "/login/userloginactivity", "login", null, 1, Integer.MIN_VALUE));
  }
}
