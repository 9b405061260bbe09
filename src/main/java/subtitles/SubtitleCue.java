package subtitles;

import com.rallerel.media.widget.extra.SubtitleView;

import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One subtitle track shown on a view: the timed texts of a loaded subtitle source, of which the
 * one covering the playback time is on the view.
 */
public class SubtitleCue {

    /**
     * Told when the shown text changes.
     */
    public interface Callback {
        void onCueChanged(SubtitleCue cue);
    }

    /** One timed text, times in ms. */
    public static class Entry {
        public final long startMs;
        public final long endMs;
        public final String text;

        public Entry(long startMs, long endMs, String text) {
            this.startMs = startMs;
            this.endMs = endMs;
            this.text = text;
        }
    }

    private final SubtitleView mView;
    private final MediaFormat mFormat;
    private List<Entry> mEntries = Collections.emptyList();
    private Entry mShown;
    private Callback mCallback;

    SubtitleCue(SubtitleView view, MediaFormat format) {
        mView = view;
        mFormat = format;
    }

    public MediaFormat getFormat() {
        return mFormat;
    }

    void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The track's texts, in any order.
     */
    public void setEntries(List<Entry> entries) {
        List<Entry> sorted = new ArrayList<>(entries);
        Collections.sort(sorted, (a, b) -> Long.compare(a.startMs, b.startMs));
        mEntries = sorted;
        mShown = null;
    }

    /**
     * The text on the view now; null when none.
     */
    public String getText() {
        return mShown == null ? null : mShown.text;
    }

    /**
     * Shows the text covering the time (ms), or none.
     */
    public void showAt(long timeMs) {
        Entry found = null;
        for (Entry entry : mEntries) {
            if (entry.startMs > timeMs) {
                break;
            }
            if (timeMs < entry.endMs) {
                found = entry;
            }
        }
        if (found == mShown) {
            return;
        }
        mShown = found;
        if (mView != null) {
            mView.setCueText(found == null ? null : found.text);
        }
        if (mCallback != null) {
            mCallback.onCueChanged(this);
        }
    }

    /**
     * Takes the text off the view and forgets the track's texts.
     */
    public void clear() {
        mEntries = Collections.emptyList();
        mShown = null;
        if (mView != null) {
            mView.setCueText(null);
        }
    }
}
