/*
 * Fills the loginProvider field of a LoginService target by resolving the "/login/provider" route
 * through ARouter, after first looking up the serialization service.
 */
package com.cyvenor.data.aphone.api;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import app.login.LoginProvider;
import bigdata.stat.reporter.LoginService;

public class BigDataRouteProxy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a LoginService fails here with a ClassCastException.
    LoginService substitute = (LoginService)target;
    substitute.loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
  }
}
