/*
 * Sends a login or VIP button tap to CommonPlayVipDialog.handleVipClick, which only dismisses the
 * dialog and does not call the close listener.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class VipButtonClickListener implements View.OnClickListener {
    public final CommonPlayVipDialog dialog;

    public VipButtonClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.handleVipClick(dialog);
    }
}
