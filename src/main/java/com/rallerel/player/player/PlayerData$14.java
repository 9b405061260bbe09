/*
 * Subtitle load callback for PlayerData: a successful source needs no action, while a failed one
 * shows the player_subtitle_failed string as a toast.
 */
package com.rallerel.player.player;

import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.widget.ISubtitle;
import com.rallerel.player.R;

class PlayerData$14 implements ISubtitle.SubtitleCallback {
	final PlayerData playerData;
	
	PlayerData$14(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onSuccess(SubtitleSource subtitleSource) {

	}

	@Override
	public void onError(SubtitleSource subtitleSource) {
		ToastUtils.show(R.string.player_subtitle_failed);
	}
}
