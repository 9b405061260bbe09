/*
 * Callbacks for playback pausing and resuming.
 */
package interactive.listener;

public interface PlaybackListener {
    void onPause();
    void onResume();
}
