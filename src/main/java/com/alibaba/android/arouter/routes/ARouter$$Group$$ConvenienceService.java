package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.convenience_service.ui.ExamResultQueryActivity;
import com.pritator.gzl.convenience_service.ui.FilePositionQueryActivity;
import com.pritator.gzl.convenience_service.ui.employment.RecruitInfoDetailActivity;

import java.util.Map;

/**
 * Routes for the "ConvenienceService" group. Priority 1 marks a page that needs a logged-in user (LoginInterceptor).
 */
public class ARouter$$Group$$ConvenienceService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ConvenienceService/ExamResultQueryActivity", RouteMeta.build(RouteType.ACTIVITY, ExamResultQueryActivity.class, "/convenienceservice/examresultqueryactivity", "ConvenienceService", new java.util.HashMap<String, Integer>(){{put("xm", 8); put("sfzh", 8); }}, 1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/FilePositionQueryActivity", RouteMeta.build(RouteType.ACTIVITY, FilePositionQueryActivity.class, "/convenienceservice/filepositionqueryactivity", "ConvenienceService", new java.util.HashMap<String, Integer>(){{put("xm", 8); put("sfzh", 8); }}, 1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/RecruitInfoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RecruitInfoDetailActivity.class, "/convenienceservice/recruitinfodetailactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
  }
}
