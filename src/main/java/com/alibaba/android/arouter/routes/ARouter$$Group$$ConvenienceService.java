/*
 * Fills the caller's route table with this group's pages: loadInto puts one RouteMeta per path
 * into the map it is given and returns nothing. Each entry pairs a path key under
 * /ConvenienceService/ with an activity class, a lowercase copy of the path, the group name, an
 * optional map of parameter names to type codes, a priority and an extra value. The table is
 * filled by this one call, and the class keeps no state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.convenience_service.ui.EGovernmentNavigationActivity;
import com.pritator.gzl.convenience_service.ui.ExamResultQueryActivity;
import com.pritator.gzl.convenience_service.ui.FarmersActivity;
import com.pritator.gzl.convenience_service.ui.FilePositionQueryActivity;
import com.pritator.gzl.convenience_service.ui.FilterItemActivity;
import com.pritator.gzl.convenience_service.ui.FineFoodActivity;
import com.pritator.gzl.convenience_service.ui.IdentifyJobQueryActivity;
import com.pritator.gzl.convenience_service.ui.TransportLineActivity;
import com.pritator.gzl.convenience_service.ui.TravelGuideActivity;
import com.pritator.gzl.convenience_service.ui.WeatherActivity;
import com.pritator.gzl.convenience_service.ui.employment.RecruitInfoDetailActivity;
import com.pritator.gzl.convenience_service.ui.employment.RecruitInfoQueryActivity;

import java.util.Map;

/**
 * Routes for the "ConvenienceService" group. Priority 1 marks a page that needs a logged-in user (LoginInterceptor).
 */
public class ARouter$$Group$$ConvenienceService implements IRouteGroup {
  /**
   * Writes into the map in place. Putting a key that is already present replaces its earlier
   * RouteMeta, so two routes with the same path cannot both survive.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares parameters xm and sfzh, both with type code 8, and priority 1, unlike the -1 of
    // every route from RecruitInfoQueryActivity on.
    atlas.put("/ConvenienceService/ExamResultQueryActivity", RouteMeta.build(RouteType.ACTIVITY, ExamResultQueryActivity.class, "/convenienceservice/examresultqueryactivity", "ConvenienceService", new java.util.HashMap<String, Integer>(){{put("xm", 8); put("sfzh", 8); }}, 1, Integer.MIN_VALUE));
    // Has the same parameter names, type codes and priority as the exam result route, but builds
    // its own separate anonymous HashMap.
    atlas.put("/ConvenienceService/FilePositionQueryActivity", RouteMeta.build(RouteType.ACTIVITY, FilePositionQueryActivity.class, "/convenienceservice/filepositionqueryactivity", "ConvenienceService", new java.util.HashMap<String, Integer>(){{put("xm", 8); put("sfzh", 8); }}, 1, Integer.MIN_VALUE));
    // Has no parameter map (null) and priority -1. The remaining routes in this group share these
    // settings and differ only in path and activity class.
    atlas.put("/ConvenienceService/RecruitInfoQueryActivity", RouteMeta.build(RouteType.ACTIVITY, RecruitInfoQueryActivity.class, "/convenienceservice/recruitinfoqueryactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/IdentifyJobQueryActivity", RouteMeta.build(RouteType.ACTIVITY, IdentifyJobQueryActivity.class, "/convenienceservice/identifyjobqueryactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    // RecruitInfoDetailActivity comes from the employment subpackage, but its path sits directly
    // under /ConvenienceService/ like the rest, so the path does not follow the package.
    atlas.put("/ConvenienceService/RecruitInfoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RecruitInfoDetailActivity.class, "/convenienceservice/recruitinfodetailactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/WeatherActivity", RouteMeta.build(RouteType.ACTIVITY, WeatherActivity.class, "/convenienceservice/weatheractivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/EGovernmentNavigationActivity", RouteMeta.build(RouteType.ACTIVITY, EGovernmentNavigationActivity.class, "/convenienceservice/egovernmentnavigationactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/FarmersActivity", RouteMeta.build(RouteType.ACTIVITY, FarmersActivity.class, "/convenienceservice/farmersactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/FineFoodActivity", RouteMeta.build(RouteType.ACTIVITY, FineFoodActivity.class, "/convenienceservice/finefoodactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/TravelGuideActivity", RouteMeta.build(RouteType.ACTIVITY, TravelGuideActivity.class, "/convenienceservice/travelguideactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/TransportLineActivity", RouteMeta.build(RouteType.ACTIVITY, TransportLineActivity.class, "/convenienceservice/transportlineactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
    atlas.put("/ConvenienceService/FilterItemActivity", RouteMeta.build(RouteType.ACTIVITY, FilterItemActivity.class, "/convenienceservice/filteritemactivity", "ConvenienceService", null, -1, Integer.MIN_VALUE));
  }
}
