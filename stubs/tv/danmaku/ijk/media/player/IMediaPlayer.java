/*
 * Stand-in for tv.danmaku.ijk.media.player.IMediaPlayer (ijkplayer's player interface; ijkplayer
 * is not served by any registry this build reaches). Only the interface is stood in for: the
 * callers implement its listeners and read a player's size, position and source.
 */
package tv.danmaku.ijk.media.player;

/** A media player, as its listeners see it. */
public interface IMediaPlayer {

    /** Info: the first video frame was drawn. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /** Info: playback paused to fill the buffer. */
    int MEDIA_INFO_BUFFERING_START = 701;

    /** Info: the buffer filled and playback went on. */
    int MEDIA_INFO_BUFFERING_END = 702;

    int getVideoWidth();

    int getVideoHeight();

    long getCurrentPosition();

    /** The path or URL being played. */
    String getDataSource();

    /** Told how much of the stream is buffered, in percent. */
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    /** Told that playback reached the end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Told of an error; returns whether it was handled. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /** Told of an info event such as {@link #MEDIA_INFO_BUFFERING_START}. */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Told when preparing starts and when the player is prepared. */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);

        /** Preparing has started. */
        default void onStartPreparedAsync(IMediaPlayer mp) {
        }
    }

    /** Told that a seek finished. */
    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    /** Told the video's size and sample aspect ratio. */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
