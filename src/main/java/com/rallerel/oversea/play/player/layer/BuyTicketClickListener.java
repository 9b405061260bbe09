/*
 * Click handler for the buy-ticket button of a player dialog: it closes the dialog, then asks the
 * layer to start buying a ticket with the stored action and fullScreen flag.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import common.module.play.player.gesture.PlayerDialog;

public class BuyTicketClickListener implements View.OnClickListener {
    public final RemindLayer layer;
    public final PlayerDialog dialog;
    public final PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action;
    public final boolean fullScreen;

    public BuyTicketClickListener(RemindLayer layerin, PlayerDialog dialogin, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action actionin,
                                  boolean fullscreen) {
        layer = layerin;
        dialog = dialogin;
        action = actionin;
        fullScreen = fullscreen;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, whatever the purchase later returns.
        dialog.dismiss();
        RemindLayer.startBuyTicket(layer, action, fullScreen);
    }
}
