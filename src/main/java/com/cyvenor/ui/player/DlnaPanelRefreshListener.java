/*
 * When refresh is called, opens a help page in the app's WebActivity on top of the player
 * activity.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.util.UrlUtil;
import com.rallerel.player.touping.control.Refreshable;
import com.cyvenor.ui.browser.WebActivity;

class DlnaPanelRefreshListener implements Refreshable {
    final VodPlayerPageActivity activity;

    DlnaPanelRefreshListener(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        // AppState.getStatusText() goes into the "abroad" parameter. The base URL already has a
        // query string, so UrlUtil.appendParam has to add to it rather than start a new one.
        String url = UrlUtil.appendParam("https://app.example/transfer/index.html?src=intelapp&page=tpzs",
                "abroad", AppState.getStatusText());
        WebActivity.start(activity, url);
    }
}
