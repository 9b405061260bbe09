/*
 * A web-view callback that showHelpH5 hands to the help page fragment. It keeps the panel, but
 * onCloseH5 only calls the superclass.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import app.webview.callback.EmptyWebViewCallback;

public class H5CloseListener extends EmptyWebViewCallback {
    public final DeviceListHorizontalPanel panel;

    public H5CloseListener(DeviceListHorizontalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCloseH5() {
        super.onCloseH5();
    }
}
