/*
 * Tick listener that forwards the current time and total duration, with the player view, to
 * PlayerData.onVideoTick. The heartbeat time argument is dropped.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$3 implements PlayerEventHelper.PlayerTickListener {
	final PlayerData playerData;
	
	PlayerData$3(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onTick(int normalCurrentTime, int totalDuration, int currentHeartbeatTime) {
		this.playerData.onVideoTick(this.playerData.playerLayer.playerView, normalCurrentTime, totalDuration);
	}
}
