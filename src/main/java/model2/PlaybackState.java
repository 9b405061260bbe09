/*
 * Mutable holder that pairs a playback position with playing and fullscreen flags, all three set
 * together by the constructor.
 */
package model2;

/**
 * Model class representing playback state
 */
public class PlaybackState {
    public int position;
    public boolean playing;
    public boolean fullscreen;
    
    public PlaybackState(int position, boolean playing, boolean fullscreen) {
        this.position = position;
        this.playing = playing;
        this.fullscreen = fullscreen;
    }
}
