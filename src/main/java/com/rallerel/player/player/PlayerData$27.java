/*
 * Pause listener that forwards a playback pause first to PlayerData.onVideoPause and then to the
 * play-state notifier.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$27 implements PlayerEventHelper.PlayerPauseListener {
	final PlayerData playerData;
	
	PlayerData$27(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onPause() {
		this.playerData.onVideoPause();
		this.playerData.playerLayer.playStateNotifier.onPlayPause();
	}
}
