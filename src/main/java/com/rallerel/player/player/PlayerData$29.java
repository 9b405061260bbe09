/*
 * Seek listener that reports seek completion to PlayerData.onVideoSeekComplete, passing the player
 * layer's current player view along.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$29 implements PlayerEventHelper.PlayerSeekListener {
	final PlayerData playerData;
	
	PlayerData$29(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onSeekComplete() {
		this.playerData.onVideoSeekComplete(this.playerData.playerLayer.playerView);
	}
}
