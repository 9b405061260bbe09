/*
 * Declares the callbacks a player reports through: buffering start and end, start, pause, ticks
 * with position, duration and percent, errors, completion, skipped segments, warnings, status,
 * surface lifecycle, preparation, seeks, size changes and smooth-source switches. Three of them,
 * onError, onSwitchSmoothSourceWillUpdate and onInfo, return a boolean to the caller, and every
 * other callback returns nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.core.listener;

import com.rallerel.media.player.smooth.SmoothMediaSource;

import annotations.Nullable2;

public interface PlayerEventListener {
	void onChanged(boolean preMute);

	void onStartBuffer(int what);

	void onStart();

	void onPause();

	void onEndBuffer(int what);

	void onTick(int position, int duration, int percent);

	boolean onError(int errCode, int categoryCode);

	void onCompletion(int currentPosition, int completeCount);

	void onTsSkip(@Nullable2 String fileName, int startTime, int endTime);

	void onWarning(int what, @Nullable2 String extra, @Nullable2 String infoType, @Nullable2 Object args);

	/**
	 * Receives the new format, which may be null, so implementations must handle a switch that
	 * arrives without one.
	 */
	boolean onSwitchSmoothSourceWillUpdate(@Nullable2 SmoothMediaSource newFormat);

	void onSwitchSmoothSourceSuccess(@Nullable2 SmoothMediaSource newFormat);

	void onSwitchSmoothSourceFail(@Nullable2 SmoothMediaSource curFormat, int errWhat, int errExtra);

	void onSwitchSmoothSourceError(@Nullable2 SmoothMediaSource curFormat, int errWhat, int errExtra);

	void onSwitchSmoothSourceInfo(@Nullable2 SmoothMediaSource curFormat, int what);

	void onUpdateStatus(boolean isPlaying, boolean isIdle, boolean isComplete);

	void surfaceCreated();

	void surfaceChanged();

	void surfaceDestroyed();

	void onPrepared();

	void onSeekComplete();

	void onVideoSizeChanged(int videoWidth, int videoHeight);

	boolean onInfo(int what, int level);
}
