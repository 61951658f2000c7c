/*
 * Records that routes of the "government" group come from ARouter$$Group$$government, by putting
 * that class under the name in the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps the "government" group to its route table.
 */
public class ARouter$$Root$$government implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("government", ARouter$$Group$$government.class);
  }
}
