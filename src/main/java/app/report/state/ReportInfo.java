package app.report.state;

import channel.AppSession;

/**
 * The page state that reports carry: the current and previous page, the last action, the page's
 * fpn, and the source (name and URL) the app was opened from. The source's rdc/rch codes are kept
 * by {@link AppSession}, which stores them.
 */
public final class ReportInfo {

    public static final ReportInfo INSTANCE = new ReportInfo();

    public String currentPage = "";
    public String previousPage = "";
    public String action = "";
    public String pvFpn = "";
    public String sourceName = "";
    public String sourceUrl = "";

    private ReportInfo() {
    }

    public static ReportInfo getInstance() {
        return INSTANCE;
    }

    public void setRdc(String rdc) {
        AppSession.getInstance().setRdc(rdc);
    }

    public void setRch(String rch) {
        AppSession.getInstance().setRch(rch);
    }
}
