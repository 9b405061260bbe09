/*
 * Sends click reports through one shared reporter, each tagged with a type code and an
 * ampersand-joined key=value string; the entry report sends an empty string.
 */
package report4;

import android.util.Log;

import androidx.annotation.NonNull;

import app.core.AppContext;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.report.ReportManager;

public  class ReportUtil {
    public static final String typeEntry = "1";
    public static final String typeStatus = "27";
    public static final String typePlayHistory = "5";
    /**
     * Obtained once from AppContext's context when the class initializes, then shared by every
     * report.
     */
    public final static ClickEventReporter2 reporter = ClickEventReporter2.getInstance(AppContext.getContext());

    public static final void reportEntry() {
        reporter.reportMyClick(typeEntry, "");
    }

    /**
     * Appends p, vid, seqid, pid and isnext in that order; seqid is read from
     * ReportManager.pendingCid at call time, and a null String argument appends as the text null.
     */
    public static void reportPlayHistoryDetail(@NonNull String p, String vid, String pid, String isNext) {
        StringBuilder sb = new StringBuilder();
        sb.append("p=").append(p)
                .append("&vid=").append(vid)
                .append("&seqid=").append(ReportManager.pendingCid)
                .append("&pid=").append(pid)
                .append("&isnext=").append(isNext);

        String params = sb.toString();
        Log.d("[Marlow]", "MeReport.reportPlayHistoryDetail: " + params);
        reporter.reportMyClick(typePlayHistory, params);
    }

    public static void reportStatus(boolean status) {
        StringBuilder sb = new StringBuilder();
        // The boolean is sent as a digit, for example true gives status=1.
        sb.append("status=").append(status ? 1 : 0);
        reporter.reportMyClick(typeStatus, sb.toString());
    }

}
