/*
 * Confirm-button handler for a TicketDialog. A click closes the dialog, then starts the ticket
 * purchase through LiveTryLookLayout.handleBuyTicket, passing the stored layout, action and
 * justLook flag unchanged.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import app.base.module.player.dialog.TicketDialog;

public class TicketConfirmListener implements View.OnClickListener {

    public final LiveTryLookLayout layout;
    public final TicketDialog dialog;
    public final LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action;
    public final boolean justLook;

    public TicketConfirmListener(LiveTryLookLayout layout, TicketDialog dialog, LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justLook) {
        this.layout = layout;
        this.dialog = dialog;
        this.action = action;
        this.justLook = justLook;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the purchase call, so it is already closed whatever
        // handleBuyTicket then does.
        dialog.dismiss();
        LiveTryLookLayout.handleBuyTicket(layout, action, justLook);
    }
}
