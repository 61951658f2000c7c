/*
 * Adds the eight activity routes of the "user" group to the router's route table, each keyed by
 * path and carrying its target class, lower-case path, group name, optional parameter map and
 * priority. The three Change routes that declare a parameter map use priority -1, and the other
 * five pass null with priority 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.mine.activity.ChangeCommunicationActivity;
import com.pritator.gzl.mine.activity.ChangeCompanyActivity;
import com.pritator.gzl.mine.activity.ChangeNameActivity;
import com.pritator.gzl.mine.activity.ChangePwdActivity;
import com.pritator.gzl.mine.activity.MyNewsActivity;
import com.pritator.gzl.mine.activity.MyProfileActivity;
import com.pritator.gzl.mine.activity.OperationGuideListActivity;
import com.pritator.gzl.mine.activity.PersonalInfoChangeActivity;

import java.util.Map;

/**
 * Stateless; loadInto only writes into the map it is given.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/ChangeCommunicationActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeCommunicationActivity.class, "/user/changecommunicationactivity", "user", new java.util.HashMap<String, Integer>(){{put("communication", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/ChangeCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeCompanyActivity.class, "/user/changecompanyactivity", "user", new java.util.HashMap<String, Integer>(){{put("company", 8); }}, -1, Integer.MIN_VALUE));
    // Declares the parameter name "company", the same name ChangeCompanyActivity declares above,
    // rather than a name of its own. Both use type code 8.
    atlas.put("/user/ChangeNameActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeNameActivity.class, "/user/changenameactivity", "user", new java.util.HashMap<String, Integer>(){{put("company", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/user/changepwdactivity", "user", null, 1, Integer.MIN_VALUE));
    atlas.put("/user/MyNewsActivity", RouteMeta.build(RouteType.ACTIVITY, MyNewsActivity.class, "/user/mynewsactivity", "user", null, 1, Integer.MIN_VALUE));
    atlas.put("/user/MyProfileActivity", RouteMeta.build(RouteType.ACTIVITY, MyProfileActivity.class, "/user/myprofileactivity", "user", null, 1, Integer.MIN_VALUE));
    atlas.put("/user/OperationGuideListActivity", RouteMeta.build(RouteType.ACTIVITY, OperationGuideListActivity.class, "/user/operationguidelistactivity", "user", null, 1, Integer.MIN_VALUE));
    // Unlike the other seven keys, this one is all lower case and equals its stored path, so
    // "/user/PersonalInfoChangeActivity" would not find it.
    atlas.put("/user/personalinfochangeactivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoChangeActivity.class, "/user/personalinfochangeactivity", "user", null, 1, Integer.MIN_VALUE));
  }
}
