/*
 * Puts ARouter$$Group$$info under the key "info". A repeated put of that key would overwrite it,
 * as with any Map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps the "info" group to its route table.
 */
public class ARouter$$Root$$info implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("info", ARouter$$Group$$info.class);
  }
}
