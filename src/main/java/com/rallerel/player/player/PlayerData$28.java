/*
 * Prepared listener that passes the prepared event to PlayerData.onVideoPrepared together with the
 * player layer's current player view.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$28 implements PlayerEventHelper.PlayerPreparedListener {
	final PlayerData playerData;
	
	PlayerData$28(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onPrepared() {
		this.playerData.onVideoPrepared(this.playerData.playerLayer.playerView);
	}
}
