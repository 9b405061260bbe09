/*
 * Runnable that asks the owning PlayerData's activity callback to request a banner ad each time it
 * runs.
 */
package com.rallerel.player.player;

class PlayerData$10 implements Runnable {
	final PlayerData playerData;
	
	PlayerData$10(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void run() {
		this.playerData.activityCallback.requestBannerAd();
	}
}
