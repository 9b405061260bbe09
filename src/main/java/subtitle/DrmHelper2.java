package subtitle;

import player4.PlaybackState;

/**
 * The subtitle side of a player view: one subtitle source at a time, shown over the picture while
 * subtitles are enabled, with the result of loading it told to a {@link DrmCallback}.
 */
public interface DrmHelper2 {

    SubtitleSource getSubtitleSource();

    /**
     * Replaces the shown subtitles with the source; the callback hears whether it loaded.
     */
    void setSubtitleSource(SubtitleSource source, DrmCallback callback);

    void removeSubtitleSource();

    void enableSubtitle(boolean enable);

    /**
     * Moves the subtitles to fit the playback state's layout (null: the system caption style).
     */
    void refreshSubtitleViewPos(PlaybackState state);

    /**
     * Result of loading a subtitle source.
     */
    interface DrmCallback {
        void onSuccess(SubtitleSource source);

        void onFailure(SubtitleSource source);
    }
}
