/*
 * Click listener that carries a video's ids, data type and position, stamps
 * PlayerInfoData.lastRequestTime with the current time, then asks infoData to load that video's
 * info.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.view.View;

class PlayerInfoLayer$25 implements View.OnClickListener {
    final PlayerInfoLayer layer;
    final String videoId;
    final String playerId;
    final String clipId;
    final int dataType;
    final int position;
    
	 PlayerInfoLayer$25(final PlayerInfoLayer layer2, final String videoId,
			final String playerId, final String clipId, final int dataType,
			final int position) {
        this.layer = layer2;
        this.videoId = videoId;
        this.playerId = playerId;
        this.clipId = clipId;
        this.dataType = dataType;
        this.position = position;
    }
    
    @Override
    public void onClick(final View v) {
        // The shared timestamp is set before videoInfo is called, so it is already in place during
        // that call.
        PlayerInfoData.lastRequestTime = System.currentTimeMillis();
        layer.infoData.videoInfo(videoId, playerId, clipId, dataType, position);
    }
}
