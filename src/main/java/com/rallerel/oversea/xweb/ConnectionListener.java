/*
 * Reacts to the remote web client's connection callbacks for one fragment: on connect it pushes
 * the stats reporter's current locale into XWebHelper, and on disconnect it does nothing.
 */
package com.rallerel.oversea.xweb;

import app.xweb.client.XWebRemoteClient;
import app.xweb.XWebHelper;

/**
 * 事件监听实现
 */
public class ConnectionListener implements XWebRemoteClient.ConnectionCallback {
    private final XWebViewFragment fragment;

    public ConnectionListener(XWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        //服务重新连接后刷新语言
        if (XWebViewFragment.isDebugProcessFlag(fragment) && XWebViewFragment.getStatsReporter(fragment) != null) {
            // Both checks must pass, so a null reporter skips the locale update.
            XWebHelper.setSystemLocale(XWebViewFragment.getStatsReporter(fragment).getCurrentLocale());
        }
    }

    @Override
    public void onDisconnected() {

    }
}
