/*
 * Connection listener for the web service client: once connected, it copies the current locale
 * from the fragment's stats reporter into XWebHelper, and it ignores disconnection.
 */
package com.rallerel.oversea.xweb;

import app.xweb3.XWebServiceClient;
import app.xweb.XWebHelper;

public class ConnectedCallback implements XWebServiceClient.ConnectionListener {

    public final XWebViewFragment fragment;

    public ConnectedCallback(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public void onConnected() {
        // A connection that arrives after the page is destroyed is ignored.
        if (fragment.isDestroyed()){
            return;
        }
        // Without a reporter there is no locale to pass on, so XWebHelper is not called.
        if (fragment.statsReporter != null) {
            XWebHelper.setSystemLocale(fragment.statsReporter.getCurrentLocale());
        }
    }

    @Override
    public void onDisconnected() {

    }
}
