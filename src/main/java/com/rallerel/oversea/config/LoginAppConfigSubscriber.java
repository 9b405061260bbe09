/*
 * Registered through AutoService as an app-config subscriber. When config arrives, it tells
 * ImgoLoginDataProvider whether the user sign requires account certification, and any missing
 * piece of config counts as not required.
 */
package com.rallerel.oversea.config;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;

import java.util.HashMap;
import java.util.Map;

import subscriber.SubscriberTagUtil;

@AutoService(AppConfigSubscriber.class)
public class LoginAppConfigSubscriber implements AppConfigSubscriber {
    @Override
    public int getTag() {
        return SubscriberTagUtil.tagOf(this);
    }

    @Override
    public void onSubscribe(AppConfigManager instance) {
        // The && chain stops at the first null, so a null manager, config data or userSign gives
        // false instead of throwing.
        ImgoLoginDataProvider.setAccountCertification(null != instance &&
                null != instance.getConfigData() &&
                null != instance.getConfigData().userSign && instance.getConfigData().userSign.isCertification());
    }

    @Override
    public Map<String, String> params() {
        // Adds no parameters, and a new empty map is returned on each call.
        return new HashMap<>();
    }

    @Override
    public void onError(Throwable e) {

    }
}
