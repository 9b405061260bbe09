/*
 * Callback reporting a feed's like details, which may be null, with an error flag, plus a release
 * hook.
 */
package app.feed;

import com.mirevio.caltebex.dto.FeedDto;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedLikeListener {
    void onLikeChanged(@NotNull String feedId, @Nullable FeedDto.LikeInfo likeInfo, boolean error);
    void release();
}
