package com.rallerel.media.player;

import android.graphics.Bitmap;

/**
 * Events of the player kernel (MgtvMediaPlayer). Kernel callbacks run on the main thread.
 */
public interface MgtvPlayerListener {

    interface OnPreparedListener {
        void onPrepared(MgtvMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(MgtvMediaPlayer player, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(MgtvMediaPlayer player, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(MgtvMediaPlayer player, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(MgtvMediaPlayer player);
    }

    /**
     * Gets the picture taken by getSnapshotAsync (null: none could be taken).
     */
    interface OnSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MgtvMediaPlayer player, int width, int height);
    }

    /**
     * Non-fatal problems: a skipped TS segment, or a warning of the given type.
     */
    interface OnWarningListener {
        void onTsSkip(String tsUrl, int what, int extra);

        void onWarning(int type, String extra, String msg, Object obj);
    }

    interface OnVideoPTSListener {
        void onVideoPTS(FrameClock clock);
    }

    interface OnFrameListener {
        void onVFrameClockCome(FrameClock clock);
    }

    /**
     * The kernel paused or resumed audio and video output by itself (e.g. on focus loss).
     */
    interface OnAVPlayListener {
        void onAVPauseOrPlay(boolean paused);
    }

    /**
     * A clock event of the rendered video.
     */
    class FrameClock {
        /** A periodic tick requested by setVideoFrameClockNotifyMs. */
        public static final int CLOCK_TYPE_TICK = 1;
        /** The frame at a presentation time requested by setVideoFrameClockNotifyPts. */
        public static final int CLOCK_TYPE_PTS = 2;

        public int clock_type;
        /** Playback position of the tick, ms. */
        public long tTimeMs;
        /** Presentation time of the frame, ms. */
        public long pkt_pts;
        /** Wall-clock time the frame was shown, ms (SystemClock.uptimeMillis). */
        public long vframe_time;
    }
}
