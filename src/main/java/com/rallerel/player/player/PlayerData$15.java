/*
 * P2P task callback that, once the task is ready, disables the download broadcast actions and
 * restarts or prepares playback.
 */
package com.rallerel.player.player;

import com.cyvenor.downloader.BroadcastActions;
import com.rallerel.player.p2p.P2pHelper;

class PlayerData$15 implements P2pHelper.P2pTaskCallback {
	final PlayerData playerData;
	
	PlayerData$15(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onReady() {
		BroadcastActions.setEnabled(false);
		// With both the source and the video info loaded, the P2P task is paused, the view stopped
		// and the URL resolved again. Otherwise whichever of the two is missing is fetched.
		if (this.playerData.sourceEntity != null && this.playerData.videoInfo != null) {
			this.playerData.pauseP2pTask();
			this.playerData.playerLayer.playerView.stop();
			this.playerData.urlTask.handlerUrl(false, true, false, true);
		} else {
			if (this.playerData.sourceEntity == null) {
				// These flags are set before getSource runs, so the fresh source load sees
				// subtitles on and the second first-play flag cleared.
				this.playerData.isSubtitleOn = true;
				this.playerData.isFirstPlay2 = false;
				this.playerData.sourceTask.getSource();
			}

			if (this.playerData.videoInfo == null) {
				this.playerData.activityCallback.videoInfo(this.playerData.videoId, this.playerData.clipId, this.playerData.plId, -1, -1);
			}
		}
	}
}
