/*
 * Click handler for the panel's download entry. With a network connection it passes the click to
 * the panel listener as item 1 and reports click position 21 with the video id. Without a
 * connection it only shows a no-network toast.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.view.View;

import app.res.ResourceIds;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final NBSettingsPanelView panelView;

    public DownloadClickListener(NBSettingsPanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkConnected()) {
            // The listener receives position 1 with null extra data for this entry.
            NBSettingsPanelView.getListener(panelView).onSettingPanelItemClick(view, 1, null);
            NBSettingsPanelView.reportClickFromView(panelView, "21", "vid=" + NBSettingsPanelView.getVid(panelView) + "&" + "fcv=c_shezhifuceng");
        } else {
            ToastUtils.showBottomToast(panelView.getContext().getString(ResourceIds.StringIds.vod_player_no_network));
        }
    }
}
