/*
 * Static helper whose single bind method accepts a FeedPlayerController listener.
 */
package app.feed.player;

public final class FeedPlayerHelper {

    public static void bind(final FeedPlayerController listener) {
    }
}
