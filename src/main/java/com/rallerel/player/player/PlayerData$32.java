/*
 * Buffer listener that forwards buffering start and end to PlayerData and buffer progress to the
 * player layer. Each buffering start is also sent to ErrorReporter, with the stall time as both
 * the code and the payload text.
 */
package com.rallerel.player.player;

import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$32 implements PlayerEventHelper.PlayerBufferListener {
	final PlayerData playerData;
	
	PlayerData$32(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onStartBuffer(int stallTime) {
		this.playerData.onVideoStartBuffer(stallTime);
		ErrorReporter.report(stallTime + "", "", ErrorReporter.buildPayload(null, stallTime + ""));
	}
	
	@Override
	public void onEndBuffer(int cost) {
		this.playerData.onVideoEndBuffer(cost);
	}
	
	@Override
	public void onBufferUpdate(String bufferPercent) {
		this.playerData.playerLayer.updateBuffer(bufferPercent);
	}
}
