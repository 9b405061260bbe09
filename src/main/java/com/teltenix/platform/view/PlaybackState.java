/*
 * Mutable record of one ad's playback: a state code, separate boolean flags, progress, position,
 * timing, an error code and an attached CornerAdLoader. Fields are public and also have accessors,
 * so direct writes and setters change the same storage. reset, start, pause and finish move the
 * flags that isPlayable reads, and markTouched feeds isExpired.
 */
package com.teltenix.platform.view;

import ads.loader.CornerAdLoader;

public class PlaybackState {
    /**
     * These codes live only in `state` through setState and the constructor. Changing `state`
     * never alters active, paused or finished, so the two can disagree.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_SKIPPED = 8;
    public static final int STATE_DISMISSED = 9;
    public static final int STATE_EXPIRED = 10;

    public int type;
    public String url;
    public int adType;
    public boolean muted;
    public boolean paused;
    public boolean skipped;
    public long position;

    /**
     * Starts at 0, so isExpired is true until markTouched runs, because the current millis minus 0
     * far exceeds 5000.
     */
    public long lastTouchTime = 0;


    public boolean isPlayable() {
        // True only between start() and finish(); after finish(), start() alone cannot make it
        // true again, because only reset() or setFinished(false) clears finished.
        return isActive() && !isFinished();
    }

    public void reset() {
        // Clears finished, active, skipped and paused, but leaves state, progress, position,
        // errorCode and muted as they were.
        setFinished(false);
        active = false;
        skipped = false;
        paused = false;
    }

    public void start() {
        active = true;
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        this.paused = true;
    }

    public long progress;

    public void finish() {
        this.finished = true;
    }

    public boolean finished;
    public boolean active;

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isNotBlocked() {
        // Returns false only when errorCode equals 9000114; every other value, including the
        // default 0, counts as not blocked.
        return errorCode != 9000114;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isAdTypeOne() {
        return adType == 1;
    }

    public boolean visible;
    public int state;

    public boolean isReady() {
        return state == STATE_READY;
    }

    public PlaybackState setState(int state) {
        this.state = state;
        return this;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long timestamp;

    /**
     * Takes an int that is widened into the long field, so only the four-argument constructor can
     * set a value outside int range.
     */
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int flag;

    public boolean isFlagged() {
        // Only the value 1 counts; a flag of 2 reads as not flagged.
        return flag == 1;
    }

    public PlaybackState setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    /**
     * All other fields keep Java defaults, so visible is false and state is 0 (STATE_IDLE), unlike
     * the four-argument constructor, which sets visible to true.
     */
    public PlaybackState(int type) {
        this.type = type;
    }

    public PlaybackState(int type, long timestamp, int errorCode, int adType) {
        this.type = type;
        this.timestamp = timestamp;
        this.errorCode = errorCode;
        this.adType = adType;
        this.active = false;
        this.finished = false;
        this.state = STATE_IDLE;
        this.paused = false;
        this.flag = 0;
        this.muted = false;
        this.visible = true;
        this.skipped = false;
    }

    private CornerAdLoader adInfo;

    public CornerAdLoader getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(CornerAdLoader adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isExpired() {
        // Expired once more than 5000 ms have passed since markTouched; at exactly 5000 ms it is
        // not yet expired.
        return System.currentTimeMillis() - lastTouchTime > 5000;
    }

    public void markTouched() {
        lastTouchTime = System.currentTimeMillis();
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
