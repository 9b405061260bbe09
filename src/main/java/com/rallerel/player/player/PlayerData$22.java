/*
 * Start listener that forwards playback start to PlayerData, then notifies the play-state
 * notifier, then posts a PlayerEvent with code 3 on the event bus.
 */
package com.rallerel.player.player;

import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.player.event.PlayerEvent;
import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$22 implements PlayerEventHelper.PlayerStartListener {
	final PlayerData playerData;
	
	PlayerData$22(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onStart() {
		this.playerData.onVideoStart();
		this.playerData.playerLayer.playStateNotifier.onPlayStart();
		EventBus.post(new PlayerEvent(3));
	}
}
