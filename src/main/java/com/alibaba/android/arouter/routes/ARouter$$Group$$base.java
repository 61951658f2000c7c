package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.base.ui.activity.WebViewActivity;

import java.util.Map;

/**
 * Routes for the "base" group. Priority 1 marks a page that needs a logged-in user (LoginInterceptor).
 */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/base/webviewactivity", "base", new java.util.HashMap<String, Integer>(){{put("web_url", 8); put("activity_title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
