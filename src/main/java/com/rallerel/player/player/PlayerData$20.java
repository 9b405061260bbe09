/*
 * GIF recorder callback that turns recording results into messages on PlayerData's handler. A
 * finished GIF path is sent as message 68. Any error, or an interrupt with reason 101 or 105,
 * sends message 51. Each of these also writes a log line, while the start, pause, resume, making
 * and end-record hooks do nothing.
 */
package com.rallerel.player.player;

import android.os.Message;

import com.rallerel.media.recoder.GifRecorder;

class PlayerData$20 implements GifRecorder.Callback {
	final PlayerData playerData;
	
	PlayerData$20(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onInterrupted(int reason, int arg1, String arg2) {
		this.playerData.log("configGifRecorder -> onInterrupted: reason = " + reason + ", extra = " + arg1 + ", msg = " + arg2);
		// Interrupts with any other reason are logged but send no message.
		if (reason == 101 || reason == 105) {
			this.playerData.messageHandler.sendEmptyMessage(51);
		}
	}
	
	@Override
	public void onResultGif(String arg1) {
		this.playerData.log("configGifRecorder -> onResultGif: path = " + arg1);
		Message msg = new Message();
		msg.what = 68;
		msg.obj = arg1;
    	this.playerData.messageHandler.sendMessage(msg);
	}
	
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onPause() {
		
	}
	
	@Override
	public void onResume() {
		
	}
	
	@Override
	public void onMakingGif() {
		
	}
	
	@Override
	public void onEndRecord() {
		
	}
	
	@Override
	public void onError(int reason, int arg1, String arg2) {
		this.playerData.log("configGifRecorder -> onError: reason = " + reason + ", extra = " + arg1 + ", msg = " + arg2);
		this.playerData.messageHandler.sendEmptyMessage(51);
	}
}
