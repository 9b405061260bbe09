package com.rallerel.oversea.main.common.tabConf.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.main.common.tabConf.MainTabConfig;

import java.util.Collections;
import java.util.List;

/**
 * 底部tab配置: loads the cached bottom tab config (MainTabConfig reads it when first created) and
 * asks the server for the current one, which is cached for the tab bar of the next start.
 */
public class MainTabConfigInitializer extends BaseInitializer<MainTabConfig> {

    @Override
    public MainTabConfig createStartUp(Context context) {
        MainTabConfig.getInstance().requestMainTabConfig(0, null);
        return MainTabConfig.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
