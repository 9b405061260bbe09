/*
 * Click listener that resumes playback through the player layer and then dismisses PlayerData's
 * current dialog.
 */
package com.rallerel.player.player;

import android.view.View;

class PlayerData$21 implements View.OnClickListener {
	final PlayerData playerData;
	
	PlayerData$21(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onClick(View v) {
		this.playerData.playerLayer.play();
		this.playerData.dismissDialog();
	}
}
