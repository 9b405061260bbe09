package subtitles;

import android.util.Log;

/**
 * The subtitle engine's log.
 */
public class SubtitleLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
