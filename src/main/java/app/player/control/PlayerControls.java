/*
 * Declares the operations a player controller exposes, covering playback speed, display mode and
 * size, volume, seeking and progress, fullscreen and lock state, control visibility, panning,
 * message removal and the current position; implementers supply all behavior.
 */
package app.player.control;

public interface PlayerControls {

    void setSpeed(float speed);

    void setDisplayMode(int displayMode);

    void setMode(int mode);

    boolean isSupported(int type);

    boolean requestFullscreen(boolean fullscreen);

    void setSize(int width, int height);

    void setLocked(boolean locked);

    void removeMessages(int what);

    void setControlsVisible(boolean controlsVisible, boolean animated);

    void hideOverlay();

    void setTime(int time, long timeUs);

    void setVolume(float volume);

    void setProgress(int delta);

    void setPanOffset(float dx, float dy);

    void toggleControls();

    void seekTo(int msec, boolean showThumb);

    void resetPlayer();

    int getCurrentPosition();
}
