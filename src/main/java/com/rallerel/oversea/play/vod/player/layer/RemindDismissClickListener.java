/*
 * Click handler for a BottomMessageDialog in RemindLayer. A click closes the dialog, then starts a
 * ticket purchase through RemindLayer.buyTicketStatic with the action and flag captured at
 * construction.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import app.player.ui.BottomMessageDialog;

public class RemindDismissClickListener implements View.OnClickListener {

    public final RemindLayer layer;
    public final BottomMessageDialog dialog;
    public final PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action;
    public final boolean flag;

    public RemindDismissClickListener(RemindLayer layer, BottomMessageDialog dialog, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean flag) {
        this.layer = layer;
        this.dialog = dialog;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public void onClick(final View v) {
        // The dialog is dismissed before the purchase call, so it is already closing when
        // buyTicketStatic runs.
        dialog.dismiss();
        RemindLayer.buyTicketStatic(layer, action, flag);
    }
}
