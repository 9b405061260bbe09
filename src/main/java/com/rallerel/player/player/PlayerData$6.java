/*
 * Click listener for a ticket dialog. It dismisses the dialog first, then buys a ticket with the
 * captured pay action and auto-pay flag. Finally it reports an event through the report proxy when
 * one is set.
 */
package com.rallerel.player.player;

import android.view.View;

import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.widget.TicketDialog;

class PlayerData$6 implements View.OnClickListener {
	final PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action action;
	final boolean autoPay;
	final TicketDialog dialog;
	final PlayerData playerData;

	PlayerData$6(PlayerData playerData, TicketDialog dialog, PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean autoPay) {
		this.playerData = playerData;
		this.dialog = dialog;
		this.action = action;
		this.autoPay = autoPay;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.playerData.buyTicket(this.action, this.autoPay);
		if (this.playerData.reportProxy != null) {
			this.playerData.reportProxy.reportEvent("");
		}
	}
}
