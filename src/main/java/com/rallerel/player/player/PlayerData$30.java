/*
 * Error listener that hands every error code and extra to PlayerData.onVideoError and always
 * returns false.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$30 implements PlayerEventHelper.PlayerErrorListener {
	final PlayerData playerData;
	
	PlayerData$30(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public boolean onError(int errorCode, int extra) {
		this.playerData.onVideoError(errorCode, extra);
		return false;
	}
}
