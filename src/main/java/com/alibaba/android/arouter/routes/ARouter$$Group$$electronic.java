/*
 * Registers the electronic group's routes in the map given to loadInto, all with priority 1 and no
 * parameter map. Six keys lead to five classes, because ElectronicValidatePwdActivity is reached
 * by two paths, each stored with its own lowercase copy.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.electronic.card.activity.ElectronicCardCodeQRActivity;
import com.pritator.gzl.electronic.card.activity.ElectronicCardIssueActivity;
import com.pritator.gzl.electronic.card.activity.ElectronicValidatePwdActivity;
import com.pritator.gzl.electronic.card.activity.IdentityQRCodeActivity;
import com.pritator.gzl.electronic.card.activity.PaymentCodeActivity;

import java.util.Map;

/**
 * Routes for the "electronic" group. Priority 1 marks a page that needs a logged-in user (LoginInterceptor).
 */
public class ARouter$$Group$$electronic implements IRouteGroup {
  /**
   * Puts the entries in order into the caller's map. All six keys are distinct, so all six entries
   * remain.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The QR code screens open the password check under this name.
    atlas.put("/electronic/ElectronicCardIssueActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicCardIssueActivity.class, "/electronic/electroniccardissueactivity", "electronic", null, 1, Integer.MIN_VALUE));
    // This route and the next two differ from the issue route only in path and class.
    atlas.put("/electronic/ElectronicCardCodeQRActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicCardCodeQRActivity.class, "/electronic/electroniccardcodeqractivity", "electronic", null, 1, Integer.MIN_VALUE));
    atlas.put("/electronic/IdentityQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, IdentityQRCodeActivity.class, "/electronic/identityqrcodeactivity", "electronic", null, 1, Integer.MIN_VALUE));
    atlas.put("/electronic/PaymentCodeActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentCodeActivity.class, "/electronic/paymentcodeactivity", "electronic", null, 1, Integer.MIN_VALUE));
    atlas.put("/electronic/ElectronicValidatePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicValidatePwdActivity.class, "/electronic/electronicvalidatepwdactivity", "electronic", null, 1, Integer.MIN_VALUE));
    // Uses the same activity class as the route above under a second path. Both entries have
    // identical group, priority and extra, so only the path strings tell them apart.
    atlas.put("/electronic/ElectronicValidatePwdForQRActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicValidatePwdActivity.class, "/electronic/electronicvalidatepwdforqractivity", "electronic", null, 1, Integer.MIN_VALUE));
  }
}
