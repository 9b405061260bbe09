/*
 * Hands a pid, a report pid and a BaseCvLob straight to reportCv on the shared ReportManager
 * instance.
 */
package app.live.report;

import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

public class LiveCvReporter {
    public static void reportCvLob(String pid, String reportPid, BaseCvLob cvLob) {
        ReportManager.getInstance().reportCv(pid, reportPid, cvLob);
    }
}
