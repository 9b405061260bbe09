/*
 * MediaPlayer that tracks its own lifecycle in status and starts playback by itself once an
 * asynchronous prepare finishes. playUrl resets to IDLE, sets the source (INITIALIZED) and calls
 * prepareAsync; onPrepared then calls start (STARTED). pause, stop and completion move status to
 * PAUSED, STOPPED and COMPLETED. Each override calls super before it updates status, so a call
 * that throws leaves status unchanged.
 */
package com.renvivel.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class StreamMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    /**
     * The caller's listener; the overridden setOnCompletionListener stores it here instead of in
     * the base player.
     */
    public OnCompletionListener completionListener;
    public Status status;

    public enum Status {
        IDLE, INITIALIZED, STARTED, PAUSED, STOPPED, COMPLETED
    }

    /**
     * Registers this object with super directly, because calling the override would only store it
     * in completionListener and the base player would never report completion or preparation.
     */
    public StreamMediaPlayer() {
        status = Status.IDLE;
        super.setOnCompletionListener(this);
        super.setOnPreparedListener(this);
        setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public Status getStatus() {
        return status;
    }

    public boolean isCompleted() {
        return status == Status.COMPLETED;
    }

    /**
     * Any earlier source is dropped by reset first. If setDataSource throws IOException, the error
     * is only printed and status stays IDLE; other exceptions from setDataSource reach the caller.
     */
    public void playUrl(String videoUrl) {
        reset();
        try {
            setDataSource(videoUrl);
            prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites status without touching the player, so it can put status out of step with the
     * real player state.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Status is updated before the caller's listener runs, so isCompleted already returns true
        // inside that callback.
        status = Status.COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation ends, with no separate start call needed after
        // playUrl.
        start();
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        status = Status.PAUSED;
    }

    @Override
    public void reset() {
        super.reset();
        status = Status.IDLE;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(path);
        status = Status.INITIALIZED;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Only stores the listener; onCompletion forwards to it after setting COMPLETED.
        this.completionListener = listener;
    }

    @Override
    public void start() {
        super.start();
        status = Status.STARTED;
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        status = Status.STOPPED;
    }
}
