package app.logreport;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util7.PrefsKeys;

/**
 * The recent play history that goes with a feedback log report: the last {@link #MAX_ENTRIES}
 * plays, each as its time and the page or sequence it was played from, kept in PrefsKeys so it
 * survives restarts.
 */
public final class ReportHelper {

    public static final String KEY_PLAY_HISTORY = "pref_log_play_history";
    public static final int MAX_ENTRIES = 10;

    private ReportHelper() {
    }

    /** Records a play at {@code millis} from {@code page}, dropping the oldest beyond the limit. */
    public static synchronized void reportEvent(Context context, long millis, String page) {
        List<String> entries = new ArrayList<>(Arrays.asList(split(getPlayHistory(context))));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
        entries.add(time + " " + (page == null ? "" : page));
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
        PrefsKeys.putString(KEY_PLAY_HISTORY, TextUtils.join("\n", entries));
    }

    /** The recorded plays, oldest first, one a line; "" when none. */
    public static String getPlayHistory(Context context) {
        String history = PrefsKeys.getString(KEY_PLAY_HISTORY, "");
        return history == null ? "" : history;
    }

    private static String[] split(String history) {
        return TextUtils.isEmpty(history) ? new String[0] : history.split("\n");
    }
}
