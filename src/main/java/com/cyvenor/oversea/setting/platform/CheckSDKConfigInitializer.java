/*
 * Startup initializer that loads the cached configuration into SdkConfigManager and returns
 * getInstance() as its result. It ignores the context argument and declares no dependencies, so no
 * other initializer must run first.
 */
package com.cyvenor.oversea.setting.platform;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import sdk.config.SdkConfigManager;

import com.rallerel.imgo.util.startup.BaseInitializer;

import java.util.Collections;
import java.util.List;

public class CheckSDKConfigInitializer extends BaseInitializer<SdkConfigManager> {

    @Override
    public SdkConfigManager createStartUp(Context context) {

        // This only reads the cached copy; SDKConfigInitializer is the one that calls
        // init(context).
        SdkConfigManager.getInstance().loadCachedConfig();

        return SdkConfigManager.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

}
