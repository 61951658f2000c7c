/*
 * Registers the class ARouter$$Group$$insurance under the group name "insurance" in the map handed
 * to loadInto, adding one entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps the "insurance" group to its route table.
 */
public class ARouter$$Root$$insurance implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("insurance", ARouter$$Group$$insurance.class);
  }
}
