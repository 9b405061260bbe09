package subtitles;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.rallerel.media.player.MgtvMediaPlayer;

import app.playback.PlaybackTimer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The playback clock of the subtitles: while the kernel plays (not paused, not buffering) it reads
 * the kernel's position every {@link #TICK_MS} (less at faster speeds) and shows the text of each loaded track for it.
 * A loaded track reaches it as message {@link #MSG_TRACK_DATA} on {@link #handler}, with a
 * {@code Pair} of the track and its source.
 */
public class TimeProvider implements PlaybackTimer {

    public static final int MSG_TRACK_DATA = 4;
    private static final int MSG_TICK = 1;
    private static final long TICK_MS = 100;

    /** Takes the messages of this clock, on the main thread. */
    public final Handler handler;

    private final MgtvMediaPlayer mPlayer;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final List<SubtitleCue> mCues = new CopyOnWriteArrayList<>();
    private boolean mPaused = true;
    private boolean mBuffering;
    private boolean mReleased;
    private float mSpeed = 1f;

    public TimeProvider(MgtvMediaPlayer player) {
        mPlayer = player;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mReleased) {
                    return;
                }
                if (msg.what == MSG_TRACK_DATA && msg.obj instanceof Pair) {
                    Object cue = ((Pair<?, ?>) msg.obj).first;
                    if (cue instanceof SubtitleCue && !mCues.contains(cue)) {
                        mCues.add((SubtitleCue) cue);
                    }
                    tick();
                } else if (msg.what == MSG_TICK) {
                    tick();
                }
            }
        };
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        schedule();
    }

    public void setBuffering(boolean buffering) {
        mBuffering = buffering;
        schedule();
    }

    /**
     * Faster playback reads the position more often, so texts still change on time.
     */
    public void setPlaybackSpeed(float speed) {
        mSpeed = speed > 0 ? speed : 1f;
    }

    /**
     * Shows the texts for the position reached at once, playing or not.
     */
    public void onSeekComplete(int position, int duration) {
        show(position);
    }

    /**
     * Drops the loaded tracks (their texts leave the view).
     */
    public void reset() {
        for (SubtitleCue cue : mCues) {
            cue.clear();
        }
        mCues.clear();
    }

    /**
     * Stops the clock for good.
     */
    public void release() {
        reset();
        mListeners.clear();
        mReleased = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public long stopAndGetTime(boolean cleanup, boolean notify) throws IllegalStateException {
        handler.removeMessages(MSG_TICK);
        if (notify) {
            for (Listener listener : mListeners) {
                listener.onStop();
            }
        }
        if (cleanup) {
            mListeners.clear();
        }
        return mPlayer == null ? NO_TIME : mPlayer.getCurrentPosition();
    }

    @Override
    public void startAt(long startTime, Listener listener) {
        addListener(listener);
        if (listener != null) {
            listener.onStart(startTime);
        }
        schedule();
    }

    @Override
    public void addListener(Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private void schedule() {
        handler.removeMessages(MSG_TICK);
        if (!mReleased && !mPaused && !mBuffering) {
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    private void tick() {
        if (mPlayer == null) {
            return;
        }
        long time = mPlayer.getCurrentPosition();
        show(time);
        for (Listener listener : mListeners) {
            listener.onTick(time);
        }
        handler.removeMessages(MSG_TICK);
        if (!mPaused && !mBuffering) {
            handler.sendEmptyMessageDelayed(MSG_TICK, (long) (TICK_MS / mSpeed));
        }
    }

    private void show(long time) {
        for (SubtitleCue cue : mCues) {
            cue.showAt(time);
        }
    }
}
