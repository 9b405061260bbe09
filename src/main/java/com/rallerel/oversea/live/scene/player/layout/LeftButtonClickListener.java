/*
 * Click handler for the left button of a double-button row. It forwards that component's action
 * and the button view to the LiveVipView's listener.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;
import android.widget.TextView;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

public class LeftButtonClickListener implements View.OnClickListener {

    private final TextView button;
    private final LiveSourceEntity.AuthInfo.PayInfo.Info.Component component;
    private final LiveVipView vipView;

    public LeftButtonClickListener(LiveVipView vipView, LiveSourceEntity.AuthInfo.PayInfo.Info.Component component, TextView button) {
        this.vipView = vipView;
        this.component = component;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing; isDouble is passed as false.
        if (null != LiveVipView.getListener(vipView)) {
            LiveVipView.getListener(vipView).onAction(component.action, button, false);
        }
    }
}
