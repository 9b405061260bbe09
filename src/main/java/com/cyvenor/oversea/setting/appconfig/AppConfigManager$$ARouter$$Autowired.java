/*
 * Injector run against an AppConfigManager: it looks up ARouter's serialization service and sets
 * the target's loginProvider to whatever the "/login/provider" route navigates to, cast to
 * LoginProvider.
 */
package com.cyvenor.oversea.setting.appconfig;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import login.LoginProvider;

public class AppConfigManager$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppConfigManager substitute = (AppConfigManager)target;
    substitute.loginProvider = (LoginProvider)ARouter.getInstance().build("/login/provider").navigation();
  }
}
