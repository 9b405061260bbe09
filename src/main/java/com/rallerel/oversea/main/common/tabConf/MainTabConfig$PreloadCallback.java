/*
 * Callback that sendReportUrls attaches to each report request; success and failed both have empty
 * bodies, so report outcomes never reach the config it holds.
 */
package com.rallerel.oversea.main.common.tabConf;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;

public class MainTabConfig$PreloadCallback extends ImgoHttpCallBack<String> {
    public final MainTabConfig config;
    public MainTabConfig$PreloadCallback(MainTabConfig config) {
        this.config = config;
    }

    @Override
    public void success(String data) {

    }

    @Override
    public void failed(@Nullable String data, int errCode, int errSubCode, @Nullable String msg, @Nullable Throwable t) {

    }
}
