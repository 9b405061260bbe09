package com.rallerel.media.widget;

import com.rallerel.media.player.subtitle.SubtitleSource;

/**
 * Subtitle side of a video view: one subtitle source at a time, drawn over the picture while
 * subtitles are enabled.
 */
public interface ISubtitle {

    void enableSubtitle(boolean enable);

    void setSubtitleSource(SubtitleSource source);

    SubtitleSource getSubtitleSource();

    void removeSubtitleSource();

    void setSubtitleCallback(SubtitleCallback callback);

    /**
     * Result of attaching a subtitle source to the player.
     */
    interface SubtitleCallback {
        void onSuccess(SubtitleSource source);

        void onError(SubtitleSource source);
    }
}
