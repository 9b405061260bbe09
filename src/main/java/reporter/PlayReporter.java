package reporter;

import android.content.Context;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

/**
 * Click events of the play-history page (act "user_history"): the filter switch, and a record or
 * its next episode opened.
 */
public class PlayReporter {

    public static volatile PlayReporter instance;

    public final ClickEventReporter2 reporter;

    public PlayReporter(Context context) {
        reporter = ClickEventReporter2.getInstance(context);
    }

    public static PlayReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayReporter.class) {
                if (instance == null) {
                    instance = new PlayReporter(context);
                }
            }
        }
        return instance;
    }

    /** The filter switch turned on (1) or off (0). */
    public void reportFilterChange(int status) {
        reporter.sendClick(new EventClickData("user_history", "filter", "status=" + status));
    }

    /**
     * A record opened: its 1-based position, video type, whether its next episode was opened
     * (1) or itself (0), the video opened and its update mark.
     */
    public void reportItemClick(int position, int videoType, int next, int vid, int point) {
        reporter.sendClick(new EventClickData("user_history", String.valueOf(position),
                "vtype=" + videoType + "&next=" + next + "&vid=" + vid + "&point=" + point));
    }
}
