/*
 * Warning listener that passes TS segment skips and player warnings straight to PlayerData's
 * onVideoTsSkip and onVideoWarning, with their arguments unchanged.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$4 implements PlayerEventHelper.PlayerWarningListener {
	final PlayerData playerData;

	PlayerData$4(PlayerData playerData) {
		this.playerData = playerData;
	}

	@Override
	public void onTsSkip(String bitrate, int tsNumber, int tsIndex) {
		this.playerData.onVideoTsSkip(bitrate, tsNumber, tsIndex);
	}

	@Override
	public void onWarning(int warningCode, String info, String extras) {
		this.playerData.onVideoWarning(warningCode, info, extras);
	}
}
