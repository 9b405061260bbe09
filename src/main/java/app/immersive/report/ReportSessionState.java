/*
 * Holds the reporting session state that ImmersivePlayReporter reads and updates: the session id,
 * the current and previous column codes, and an index. The lazy singleton in getInstance takes no
 * lock.
 */
package app.immersive.report;

public class ReportSessionState {

    public static final String DEFAULT_CODE = "11";

    public static ReportSessionState instance;

    public String sessionId;

    public String cpa = DEFAULT_CODE;

    public String fcpa;

    public int idx;

    public static ReportSessionState getInstance() {
        if (null == instance) {
            instance = new ReportSessionState();
        }
        return instance;
    }

    /**
     * cpa is not cleared here, so it keeps its last value, which is DEFAULT_CODE after any play
     * report.
     */
    public void reset() {
        sessionId = null;
        fcpa = null;
        idx = 0;
    }

    public String getType() {
        return "sp";
    }

    public String getCpa() {
        return cpa;
    }

    public String getFcpa() {
        return fcpa;
    }

    public int getIdx() {
        return idx;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCpa(String cpa) {
        this.cpa = cpa;
    }

    public void setFcpa(String fcpa) {
        this.fcpa = fcpa;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
