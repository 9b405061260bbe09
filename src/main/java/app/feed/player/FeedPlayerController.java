/*
 * Callback contract between a feed player and the page that hosts it. The page supplies its
 * context, lifecycle owner, page id, subtitle manager and play flags, while the player reports
 * each item's playback steps through the onItem* methods, passing the item, its position and a
 * boolean flag. Visibility, item changes, keep results, hide and resume arrive as separate
 * callbacks, and reportPlayEvent forwards three strings for reporting.
 */
package app.feed.player;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.player.core.SubtitleManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedPlayerController {
    @Nullable
    Context getContext();

    @NotNull
    LifecycleOwner getLifecycleOwner();

    @Nullable
    String getPageId();

    boolean getPlayAble();

    /** Turns the playing item's player to full screen (the cover view's full-screen button). */
    void enterFullscreen();

    @NotNull
    SubtitleManager getSubtitleManager();

    boolean isAutoPlay();

    boolean isPlaying();

    /** Whether this tab keeps its feed pages in local storage (FeedCache). */
    boolean isTabLocalStorage();

    void onHide();

    /**
     * Unlike the playback callbacks, position comes first here and the item may be null.
     */
    void onItemChanged(int position, @Nullable FeedDto.FeedItem item);

    void onItemComplete(@NotNull FeedDto.FeedItem item, int position, boolean flag);

    void onItemError(@NotNull FeedDto.FeedItem item, int position, boolean flag);

    void onItemPause(@NotNull FeedDto.FeedItem item, int position, boolean flag);

    /**
     * Prepare, start, play, replay and seek accept a null item, while pause, stop, complete, error
     * and release require one.
     */
    void onItemPlay(@Nullable FeedDto.FeedItem item, int position, boolean flag);

    void onItemPrepare(@Nullable FeedDto.FeedItem item, int position, boolean flag);

    void onItemRelease(@NotNull FeedDto.FeedItem item, int position, boolean flag);

    void onItemReplay(@Nullable FeedDto.FeedItem item, int position, boolean flag);

    void onItemSeek(@Nullable FeedDto.FeedItem item, int position, boolean flag);

    void onItemStart(@Nullable FeedDto.FeedItem item, int position, boolean flag);

    void onItemStop(@NotNull FeedDto.FeedItem item, int position, boolean flag);

    void onItemVisible(int position, @NotNull FeedDto.FeedItem item);

    /** The keep (favourite) request for the item succeeded. */
    void onKeepChanged(@NotNull FeedDto.FeedItem item, int position, boolean keep);

    void onResume();

    int releaseListeners();

    void reportPlayEvent(@Nullable String first, @Nullable String second, @Nullable String third);
}
