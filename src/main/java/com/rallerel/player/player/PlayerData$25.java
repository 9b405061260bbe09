/*
 * Dialog show listener that, only while PlayerData is in full screen, runs ScreenUtil layout setup
 * again on the player layer's root view when the dialog appears.
 */
package com.rallerel.player.player;

import android.content.DialogInterface;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ScreenUtil;

class PlayerData$25 implements DialogInterface.OnShowListener {
	final PlayerData playerData;
	
	PlayerData$25(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		if (this.playerData.fullScreen) {
			ScreenUtil.setupLayout(this.playerData.playerLayer.rootView, AppContext.get());
		}
	}
}
