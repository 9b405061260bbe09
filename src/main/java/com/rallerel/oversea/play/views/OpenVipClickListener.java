/*
 * Click handler for the default view's single open button. It makes the same null-action vipJump
 * call as the login handler and is skipped when the VipView has no callback.
 */
package com.rallerel.oversea.play.views;

import android.view.View;
import android.widget.TextView;

/**
 * 开通点击
 */
public class OpenVipClickListener implements View.OnClickListener {

    public final VipView vipView;

    public final TextView button;

    public OpenVipClickListener(VipView vipView, TextView button) {
        this.vipView = vipView;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (VipView.getListener(vipView) != null) {
            VipView.getListener(vipView).vipJump(null, button, false);
        }
    }
}
