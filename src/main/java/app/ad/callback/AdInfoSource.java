/*
 * Read-only ad data (subtitle, description, video id, playing flag) that the panel, play and
 * widget listener interfaces share.
 */
package app.ad.callback;

import org.jetbrains.annotations.Nullable;

public interface AdInfoSource {
    @Nullable
    String getAdSubtitle();

    @Nullable
    String getAdDescription();

    @Nullable
    String getVideoId();

    boolean isAdPlaying();
}
