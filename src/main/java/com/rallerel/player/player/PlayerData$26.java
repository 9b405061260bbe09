/*
 * Dialog dismiss listener that, only while PlayerData is in full screen, runs ScreenUtil layout
 * setup again on the player layer's root view after the dialog closes.
 */
package com.rallerel.player.player;

import android.content.DialogInterface;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ScreenUtil;

class PlayerData$26 implements DialogInterface.OnDismissListener {
	final PlayerData playerData;
	
	PlayerData$26(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.playerData.fullScreen) {
			ScreenUtil.setupLayout(this.playerData.playerLayer.rootView, AppContext.get());
		}
	}
}
