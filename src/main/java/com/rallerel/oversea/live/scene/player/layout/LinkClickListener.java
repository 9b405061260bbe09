/*
 * Click handler for a link row that hands the component's action to the LiveVipView's listener.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

public class LinkClickListener implements View.OnClickListener {

    private final LiveSourceEntity.AuthInfo.PayInfo.Info.Component component;
    private final LiveVipView vipView;

    public LinkClickListener(LiveVipView vipView, LiveSourceEntity.AuthInfo.PayInfo.Info.Component component) {
        this.vipView = vipView;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view itself, which setLink registers on the whole link row; without a
        // listener the click is ignored.
        if (null != LiveVipView.getListener(vipView))
            LiveVipView.getListener(vipView).onAction(component.action, v, false);
    }
}
