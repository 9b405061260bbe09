package subtitles;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import com.rallerel.media.widget.extra.SubtitleView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates the subtitle tracks of a view and runs them on a playback clock ({@link TimeProvider}):
 * each track shows the text for the playback time, and a change of the shown text is told to the
 * {@link OnSubtitleChangeListener} on the looper of the {@link LooperProvider} (the main looper
 * without one).
 */
public class SubtitleController {

    public interface OnSubtitleChangeListener {
        void onSubtitleChanged(SubtitleCue cue);
    }

    /**
     * Gives the looper that change events are told on, and is handed the callback of each new
     * track.
     */
    public interface LooperProvider {
        Looper getLooper();

        void registerCallback(SubtitleCue.Callback cueCallback);
    }

    private final TimeProvider mTimeProvider;
    private final OnSubtitleChangeListener mListener;
    private final List<SubtitleCue> mCues = new CopyOnWriteArrayList<>();
    private LooperProvider mLooperProvider;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private final SubtitleCue.Callback mCueCallback = new SubtitleCue.Callback() {
        @Override
        public void onCueChanged(final SubtitleCue cue) {
            if (mListener == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onSubtitleChanged(cue);
                }
            });
        }
    };

    public SubtitleController(Context context, TimeProvider timeProvider, OnSubtitleChangeListener listener) {
        mTimeProvider = timeProvider;
        mListener = listener;
    }

    public void setLooperProvider(LooperProvider provider) {
        mLooperProvider = provider;
        Looper looper = provider == null ? null : provider.getLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * A new, empty track on the view for subtitles of the format.
     */
    public SubtitleCue createCue(SubtitleView view, MediaFormat format) {
        SubtitleCue cue = new SubtitleCue(view, format);
        cue.setCallback(mCueCallback);
        if (mLooperProvider != null) {
            mLooperProvider.registerCallback(mCueCallback);
        }
        mCues.add(cue);
        return cue;
    }

    /**
     * Runs the tracks on the clock (again after a stop); a second call changes nothing.
     */
    public void start() {
        if (mTimeProvider != null) {
            mTimeProvider.startAt(mTimeProvider.stopAndGetTime(false, false), null);
        }
    }

    /**
     * Takes the tracks' texts off the view.
     */
    public void release() {
        for (SubtitleCue cue : mCues) {
            cue.clear();
        }
        mCues.clear();
        mHandler.removeCallbacksAndMessages(null);
    }
}
