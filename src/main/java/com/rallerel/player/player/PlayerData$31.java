/*
 * Completion listener that treats some completion types as errors and the rest as normal
 * completion. In every case the play-state notifier is then told that playback completed.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$31 implements PlayerEventHelper.PlayerCompletionListener {
	final PlayerData playerData;
	
	PlayerData$31(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onCompletion(int errorType, int extra) {
		// Auto-play-next is allowed only for a nonzero type: 30011 sets it true, and 0 sets it
		// false.
		this.playerData.canAutoPlayNext = (errorType != 0);
		// These five types go to onVideoError instead of onVideoCompletion.
		if (errorType == 30011 || errorType == 30020 || errorType == 30030 || errorType == 30031 || errorType == 30032) {
			this.playerData.onVideoError(errorType, extra);
		} else {
			this.playerData.onVideoCompletion();
		}
		this.playerData.playerLayer.playStateNotifier.onPlayComplete();
	}
}
