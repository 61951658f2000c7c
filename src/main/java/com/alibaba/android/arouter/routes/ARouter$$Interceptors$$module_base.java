/*
 * Registers LoginInterceptor in the router's interceptor map under key 1, the priority ARouter
 * orders interceptors by. It is this file's only interceptor.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.pritator.gzl.base.interceptor.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$module_base implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptor.class);
  }
}
