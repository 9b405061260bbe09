/*
 * Wraps the shared GooglecastManager for one player: commands go straight to the manager, and its
 * session callback turns connected, connecting, disconnected and progress events into start,
 * pause, stop, progress and finish calls on one ControllerCallback. Position and duration are
 * cached from the last play call or progress event and reset to zero on disconnect or release.
 */
package com.rallerel.player.dlna.googlecast;

import android.content.Context;

import com.google.android.gms.cast.MediaStatus;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;

public class GooglecastController {

	private Context context;

	private ControllerCallback listener;

	private long positionMs = 0;

	private long durationMs = 0;

	public boolean nearEnd;

	/**
	 * The callback is registered with the singleton here, so the manager keeps this controller
	 * reachable until release removes it.
	 */
	public GooglecastController(Context context) {
		this.context = context;
		GooglecastManager.getInstance(this.context).addListener(castCallback);
	}


	public void setListener(ControllerCallback listener) {
		this.listener = listener;
	}

	/**
	 * Stops the current item first, then picks the content type: an m3u8 URL is sent as HLS,
	 * anything else as MP4. nearEnd is cleared so progress is reported again for the new item.
	 */
	public void play(String url, int postion, int duration) {
		stopPlayback();
		String type = PlayerUtil.isM3u8Url(url) ? "application/x-mpegurl" : "video/mp4";
		nearEnd = false;
		positionMs = postion;
		durationMs = duration;
		GooglecastManager.getInstance(context).loadMedia(url, type, postion, duration);
	}

	public void seek(int time) {
		GooglecastManager.getInstance(context).seekBy(time);
	}

	public void pause() {
		GooglecastManager.getInstance(context).pause();
	}

	public void resume() {
		GooglecastManager.getInstance(context).resume();
	}

	public void disconnect() {
		stopPlayback();
		GooglecastManager.getInstance(context).endSession();
	}

	/**
	 * Ends the session, unhooks the callback and zeroes the cached times.
	 */
	public void release() {
		disconnect();
		GooglecastManager.getInstance(context).removeListener(castCallback);
		positionMs = 0;
		durationMs = 0;
	}

	public void stopPlayback() {
		GooglecastManager.getInstance(context).stopPlayback();
	}


	public int getDuration() {
		return (int) durationMs;
	}

	public int getPosition() {
		return (int) positionMs;
	}


	public void setVolume(int volume) {
		// Divides by 25, so 10 becomes 0.4 and 25 becomes 1.0.
		GooglecastManager.getInstance(context).setVolume((double) volume / 25);
	}

	/**
	 * Buffering or playing counts as busy; paused, or -1 when no session is held, does not.
	 */
	public boolean isBusy() {
		int playerState = GooglecastManager.getInstance(context).getPlayerState();
		return playerState == MediaStatus.PLAYER_STATE_BUFFERING
				||
				playerState == MediaStatus.PLAYER_STATE_PLAYING;
	}

	public boolean isConnected() {
		return GooglecastManager.getInstance(context).connected;
	}

	/**
	 * Unlike isBusy, a paused receiver also counts as active.
	 */
	public boolean isSessionActive(){
		int playerState = GooglecastManager.getInstance(context).getPlayerState();
		return playerState == MediaStatus.PLAYER_STATE_PLAYING
				||
				playerState == MediaStatus.PLAYER_STATE_PAUSED
				||
				playerState == MediaStatus.PLAYER_STATE_BUFFERING;
	}

	public interface ControllerCallback {

		void onStart();

		void onProgress(long progress, long duration);

		void onFinish();

		void onPause();

		void onStop();

	}

	GooglecastManager.SessionCallback castCallback = new GooglecastManager.SessionCallback() {
		@Override
		public void onConnected() {
			if (listener != null) {
				listener.onStart();
			}
		}

		@Override
		public void onConnecting() {
			if (listener != null) {
				listener.onPause();
			}
		}


		@Override
		public void onDisconnected() {
			if (listener != null) {
				listener.onStop();
			}
			positionMs = 0;
			durationMs = 0;
		}

		@Override
		public void onProgress(long position, long duration) {
			// Progress is passed on only while the receiver is playing, paused or buffering.
			if (listener != null && isSessionActive()) {
				// Once nearEnd is set, updates are dropped until play clears it.
				// Example: at 59 200 of 60 000 ms, 60 200 ≥ 60 000, so playback counts as
				// finished.
				if(!nearEnd){
					positionMs = position;
					durationMs = duration;
					// within the last second counts as finished
					if (durationMs > 0 && positionMs + 1000 >= durationMs) {
						nearEnd = true;
						listener.onFinish();
					} else {
						listener.onProgress(position, duration);
					}
				}
			}
		}
	};
}
