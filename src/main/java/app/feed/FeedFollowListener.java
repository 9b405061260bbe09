/*
 * Callback for a feed's follow state change with an error flag, plus release.
 */
package app.feed;

import org.jetbrains.annotations.NotNull;

public interface FeedFollowListener {
    void onFollowChanged(@NotNull String feedId, boolean isFollow , boolean error);
    void release();
}
