/*
 * Declares the read-only player facts that callers query, such as position, duration, size, speed,
 * format and quality. Several getters return boxed values (Float, Integer, Boolean) that may be
 * null instead of a default.
 */
package player.callback;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerInfo {

    @Nullable
    Float getPlaySpeed();

    boolean isPlayingState();

    int getPlayPosition();

    @Nullable
    VideoOrientationContainer getOrientationContainer2();

    int getContentDuration();

    @Nullable
    Integer getVideoFormat();

    int getVideoHeight();

    @Nullable
    IVideoView getVideoView();

    int getVideoWidth();

    boolean isFullScreen2();

    @Nullable
    Integer getVideoQuality();

    boolean isLive();

    /**
     * This is a nullable Boolean, so callers must handle null separately from false.
     */
    @Nullable
    Boolean isAdPlaying();

    /**
     * The snapshot is delivered through the listener rather than returned.
     */
    void captureSnapshot(int width, int height, @NotNull SnapshotListener snapshotReadyCallback);
}
