package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.electronic.card.activity.ElectronicValidatePwdActivity;

import java.util.Map;

/**
 * Routes for the "electronic" group. Priority 1 marks a page that needs a logged-in user (LoginInterceptor).
 */
public class ARouter$$Group$$electronic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The QR code screens open the password check under this name.
    atlas.put("/electronic/ElectronicValidatePwdForQRActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicValidatePwdActivity.class, "/electronic/electronicvalidatepwdforqractivity", "electronic", null, 1, Integer.MIN_VALUE));
  }
}
