/*
 * Callback reporting a feed's keep state and optional keep details by feed id, plus a release
 * hook.
 */
package app.feed;

import com.mirevio.caltebex.dto.FeedDto;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedKeepListener {
    void release();
    void onKeepChanged(@NotNull String feedId, @Nullable FeedDto.KeepInfo keep, boolean isKeep);
}
