/*
 * Callback with two no-argument outcomes, success and failure, carrying no result data.
 */
package player.core;

public interface PlaybackCallback {
    void onSuccess();

    void onFailure();
}
