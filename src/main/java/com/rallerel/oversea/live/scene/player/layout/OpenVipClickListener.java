/*
 * Click handler for the default open-VIP button, which has no component, so it reports a null
 * action with the stored button.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;
import android.widget.TextView;

public class OpenVipClickListener implements View.OnClickListener {

    private final TextView button;
    private final LiveVipView vipView;

    public OpenVipClickListener(LiveVipView vipView, TextView button) {
        this.vipView = vipView;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no listener is set.
        if (null != LiveVipView.getListener(vipView)) {
            LiveVipView.getListener(vipView).onAction(null, button, false);
        }
    }
}
