/*
 * Player contract covering mute, volume, playback state, and view sizing with a mode.
 */
package app.player3;

public interface PlayerControl {
    void setMuted(boolean isMute);

    int getPlaybackState();

    void setViewSize(int width, int height, int mode);
    int getWidth();
    int getHeight();

    public void setVolume(float volume);
}
