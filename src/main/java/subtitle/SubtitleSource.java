package subtitle;

import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import subtitles.SubtitleCue;

/**
 * A subtitle file handed to a player view's subtitle layer ({@link DrmHelper2}): the player
 * kernel's {@link com.rallerel.media.player.subtitle.SubtitleSource} under the name the feed
 * players use. Loading it reads its SubRip or WebVTT text into the timed texts of a track
 * ({@link SubtitleCue}).
 */
public class SubtitleSource extends com.rallerel.media.player.subtitle.SubtitleSource {

    /** {@link LoadCallback#onError}: the file could not be read. */
    public static final int ERROR_READ = -1;
    /** {@link LoadCallback#onError}: the text holds no timed text. */
    public static final int ERROR_FORMAT = -3;

    /** "00:00:01,000 --> 00:00:04,000" (SubRip) or "00:01.000 --> 00:04.000" (WebVTT). */
    private static final Pattern TIMING = Pattern.compile(
            "(?:(\\d+):)?(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(?:(\\d+):)?(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");
    private static final Pattern TAG = Pattern.compile("<[^>]*>|\\{\\\\[^}]*\\}");

    /**
     * The layer that shows a source.
     */
    public interface Listener {
    }

    /**
     * Result of {@link #load}.
     */
    public interface LoadCallback {
        void onError(int errorCode);

        void onLoaded(SubtitleCue cue, SubtitleSource source);
    }

    private static final LoadCallback NO_CALLBACK = new LoadCallback() {
        @Override
        public void onError(int errorCode) {
        }

        @Override
        public void onLoaded(SubtitleCue cue, SubtitleSource source) {
        }
    };

    private Listener mListener;
    private LoadCallback mLoadCallback = NO_CALLBACK;
    private SubtitleCue mCue;
    private boolean mStarted;

    public SubtitleSource(byte[] data, MediaFormat format) {
        super(data, format);
    }

    /**
     * Whether there is something to load: a format and the file's bytes or path.
     */
    public boolean isValid() {
        return getFormat() != null && (getData() != null || getPath() != null);
    }

    /**
     * Whether the source has loaded into a track and was not stopped since.
     */
    public boolean isStarted() {
        return mStarted;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setLoadCallback(LoadCallback callback) {
        mLoadCallback = callback == null ? NO_CALLBACK : callback;
    }

    /**
     * Never null.
     */
    public LoadCallback getLoadCallback() {
        return mLoadCallback;
    }

    /**
     * Reads the source's timed texts into the track; the load callback hears the result.
     *
     * @param source the source to read (this one, for the layer)
     */
    public void load(SubtitleCue cue, SubtitleSource source) {
        String text;
        try {
            text = source.readText();
        } catch (IOException e) {
            mLoadCallback.onError(ERROR_READ);
            return;
        }
        List<SubtitleCue.Entry> entries = parse(text);
        if (entries.isEmpty()) {
            mLoadCallback.onError(ERROR_FORMAT);
            return;
        }
        cue.setEntries(entries);
        mCue = cue;
        mStarted = true;
        mLoadCallback.onLoaded(cue, source);
    }

    /**
     * Takes the source's texts off its track.
     */
    public void stop() {
        mStarted = false;
        if (mCue != null) {
            mCue.clear();
            mCue = null;
        }
    }

    @Override
    public void release() {
        stop();
        mListener = null;
        super.release();
    }

    private String readText() throws IOException {
        byte[] data = getData();
        if (data == null) {
            if (getPath() == null) {
                throw new IOException("no subtitle data");
            }
            InputStream in = new FileInputStream(getPath());
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } finally {
                in.close();
            }
        }
        String text = new String(data, StandardCharsets.UTF_8);
        // A UTF-8 byte order mark would hide the first cue's number.
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }

    /**
     * The timed texts of SubRip or WebVTT text: each timing line and the text lines up to the
     * next blank line, without styling tags.
     */
    static List<SubtitleCue.Entry> parse(String text) {
        List<SubtitleCue.Entry> entries = new ArrayList<>();
        String[] lines = text.split("\r\n|\r|\n");
        for (int i = 0; i < lines.length; i++) {
            Matcher m = TIMING.matcher(lines[i]);
            if (!m.find()) {
                continue;
            }
            long start = millis(m.group(1), m.group(2), m.group(3), m.group(4));
            long end = millis(m.group(5), m.group(6), m.group(7), m.group(8));
            StringBuilder cueText = new StringBuilder();
            while (i + 1 < lines.length && !lines[i + 1].trim().isEmpty()) {
                i++;
                if (cueText.length() > 0) {
                    cueText.append('\n');
                }
                cueText.append(TAG.matcher(lines[i].trim()).replaceAll(""));
            }
            if (end > start && cueText.length() > 0) {
                entries.add(new SubtitleCue.Entry(start, end, cueText.toString()));
            }
        }
        return entries;
    }

    private static long millis(String hours, String minutes, String seconds, String fraction) {
        String ms = (fraction + "00").substring(0, 3);
        return ((hours == null ? 0 : Long.parseLong(hours)) * 3600 + Long.parseLong(minutes) * 60
                + Long.parseLong(seconds)) * 1000 + Long.parseLong(ms);
    }
}
