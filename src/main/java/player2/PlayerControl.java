/*
 * Playback control contract: toggle, seek, and query duration, position and state.
 */
package player2;

public interface PlayerControl {
    void playOrPause();
    void seekTo(int position);
    int getDuration();
    int getCurrentPosition();
    boolean isPlaying();
}
