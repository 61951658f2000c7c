/*
 * Registers the card group's pages in the map passed to loadInto, one RouteMeta per path. Only the
 * password check route declares parameters (titleName and nextPath, type code 8). Every route
 * except the bank address one carries priority 1. Two keys name a class other than the one the
 * path spells: the change screen and the mail notice agreement.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.card.ui.BankAddressActivity;
import com.pritator.gzl.card.ui.CardActivationActivity;
import com.pritator.gzl.card.ui.CardMessageChangePreActivity;
import com.pritator.gzl.card.ui.CardMessageeQueryActivity;
import com.pritator.gzl.card.ui.CardScheduleQueryActivity;
import com.pritator.gzl.card.ui.CheckPwdActivity;
import com.pritator.gzl.card.ui.ReleaseLossActivity;
import com.pritator.gzl.card.ui.ReportLossActivity;
import com.pritator.gzl.card.ui.TransparentActivity;
import com.pritator.gzl.card.ui.mail.FirstShowGetStatusInfoActivity;
import com.pritator.gzl.card.ui.mail.LongDistanceMailingActivity;
import com.pritator.gzl.card.ui.mail.MailNoticeAgreementActivity;

import java.util.Map;

/**
 * Routes for the "card" group. Priority 1 marks a page that needs a logged-in user (LoginInterceptor).
 */
public class ARouter$$Group$$card implements IRouteGroup {
  /**
   * Fills the map in place. Keys are unique in a Map, so the path string is what identifies a
   * route, and a repeated key would replace the earlier entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Has priority -1 and no parameters, the one route in this group that differs from the
    // priority-1 entries below.
    atlas.put("/card/BankAddressActivity", RouteMeta.build(RouteType.ACTIVITY, BankAddressActivity.class, "/card/bankaddressactivity", "card", null, -1, Integer.MIN_VALUE));
    // The only route here with a parameter map; both of its names get type code 8.
    atlas.put("/card/CheckPwdActivity", RouteMeta.build(RouteType.ACTIVITY, CheckPwdActivity.class, "/card/checkpwdactivity", "card", new java.util.HashMap<String, Integer>(){{put("titleName", 8); put("nextPath", 8); }}, 1, Integer.MIN_VALUE));
    atlas.put("/card/CardActivationActivity", RouteMeta.build(RouteType.ACTIVITY, CardActivationActivity.class, "/card/cardactivationactivity", "card", null, 1, Integer.MIN_VALUE));
    atlas.put("/card/ReportLossActivity", RouteMeta.build(RouteType.ACTIVITY, ReportLossActivity.class, "/card/reportlossactivity", "card", null, 1, Integer.MIN_VALUE));
    atlas.put("/card/ReleaseLossActivity", RouteMeta.build(RouteType.ACTIVITY, ReleaseLossActivity.class, "/card/releaselossactivity", "card", null, 1, Integer.MIN_VALUE));
    // The services tab opens the change screen under this spelling.
    atlas.put("/card/CardMessageeChangePreActivity", RouteMeta.build(RouteType.ACTIVITY, CardMessageChangePreActivity.class, "/card/cardmessageechangepreactivity", "card", null, 1, Integer.MIN_VALUE));
    // Here the path key and the activity class both spell CardMessagee, unlike the change route
    // above, whose class drops the second e.
    atlas.put("/card/CardMessageeQueryActivity", RouteMeta.build(RouteType.ACTIVITY, CardMessageeQueryActivity.class, "/card/cardmessageequeryactivity", "card", null, 1, Integer.MIN_VALUE));
    atlas.put("/card/CardScheduleQueryActivity", RouteMeta.build(RouteType.ACTIVITY, CardScheduleQueryActivity.class, "/card/cardschedulequeryactivity", "card", null, 1, Integer.MIN_VALUE));
    atlas.put("/card/TransparentActivity", RouteMeta.build(RouteType.ACTIVITY, TransparentActivity.class, "/card/transparentactivity", "card", null, 1, Integer.MIN_VALUE));
    // FirstShowGetStatusInfoActivity and the next two classes come from the mail subpackage, yet
    // their paths sit directly under /card/ like the others.
    atlas.put("/card/FirstShowGetStatusInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FirstShowGetStatusInfoActivity.class, "/card/firstshowgetstatusinfoactivity", "card", null, 1, Integer.MIN_VALUE));
    atlas.put("/card/LongDistanceMailingActivity", RouteMeta.build(RouteType.ACTIVITY, LongDistanceMailingActivity.class, "/card/longdistancemailingactivity", "card", null, 1, Integer.MIN_VALUE));
    // The mail status screen opens the mail notice agreement under this name.
    atlas.put("/card/MailNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, MailNoticeAgreementActivity.class, "/card/mailnoticeactivity", "card", null, 1, Integer.MIN_VALUE));
  }
}
