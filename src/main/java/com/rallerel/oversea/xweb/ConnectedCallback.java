package com.rallerel.oversea.xweb;

import app.xweb.remote.XWebRemoteClient;
import app.xweb.XWebHelper;

public class ConnectedCallback implements XWebRemoteClient.ConnectionListener {

    public final XWebViewFragment fragment;

    public ConnectedCallback(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public void onConnected() {
        // Connections that arrive before the remote is ready are ignored.
        if (!XWebViewFragment.isRemoteReady(fragment)){
            return;
        }
        // The locale is copied from the remote client only when a client exists.
        if (XWebViewFragment.getRemoteClient(fragment) != null) {
            XWebHelper.setSystemLocale2(XWebViewFragment.getRemoteClient(fragment).getCurrentLocale());
        }
    }

    @Override
    public void onDisconnected() {

    }
}
