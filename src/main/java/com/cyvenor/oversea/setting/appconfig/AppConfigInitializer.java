/*
 * Startup initializer that takes the shared AppConfigManager, stores the context and registers its
 * subscribers, then starts the main config request from the primary host and the play config
 * request before returning the manager. It depends on no other initializer.
 */
package com.cyvenor.oversea.setting.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;

import java.util.Collections;
import java.util.List;

public class AppConfigInitializer extends BaseInitializer<AppConfigManager> {
    @Override
    public AppConfigManager createStartUp(Context context) {
        AppConfigManager manager = AppConfigManager.getInstance();
        manager.init(context);
        manager.requestConfigFromPrimary();
        manager.requestPlayConfig();
        return manager;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
