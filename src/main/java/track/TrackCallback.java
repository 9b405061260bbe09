/*
 * Receives track events, playback progress and page changes from tracking.
 */
package track;

public interface TrackCallback {
    void onTrackEvent(int type, String msg);

    void onPlayProgress(long currentPosition, long progress, String pageName);

    void onPageChanged(String pageName);
}
