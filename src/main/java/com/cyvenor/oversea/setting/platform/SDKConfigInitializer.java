/*
 * Startup initializer that passes the startup context to SdkConfigManager.init and returns
 * getInstance() as its result. It declares no dependencies, so no other initializer must run
 * before it.
 */
package com.cyvenor.oversea.setting.platform;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import sdk.config.SdkConfigManager;

import com.rallerel.imgo.util.startup.BaseInitializer;

import java.util.Collections;
import java.util.List;

/**
 * initialize sdk/jssdk config
 * */
public class SDKConfigInitializer extends BaseInitializer<SdkConfigManager> {

    @Override
    public SdkConfigManager createStartUp(Context context) {

        // The context is handed on here; the manager returned is whatever getInstance() yields
        // after init, the same call CheckSDKConfigInitializer returns.
        SdkConfigManager.getInstance().init(context);

        return SdkConfigManager.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

}
