/*
 * Click handler for the login button of the retry view. It calls the callback's vipJump with a
 * null action and the stored button, and does nothing when no callback is set.
 */
package com.rallerel.oversea.play.views;

import android.view.View;
import android.widget.TextView;

/**
 * 重新登录点击
 */
public class LoginClickListener implements View.OnClickListener {

    public final VipView vipView;

    public final TextView button;

    public LoginClickListener(VipView vipView, TextView button) {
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
