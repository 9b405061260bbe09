package app.report.session;

import channel.AppSession;

/**
 * The report fields one play or live session shares between its page, player layers and URL
 * requests: the session uuid sent as "suuid", the page type and source the page was opened
 * with, the pv ids, and the count of URL requests sent for the current play. The recommend
 * codes (rdc/rch) are kept by {@link AppSession}, which stores them.
 */
public class ReportSession {

    private static final ReportSession INSTANCE = new ReportSession();

    public String sessionUuid;
    public String sessionId;
    public String ipAddress;
    public String appLanguage;
    public String screenSize;
    public String playSource;
    public String seriesSource;
    public String pageType;
    public String pageSource;
    public String extraInfo;
    public String showMode;
    public String currentPvId;
    public String lastPvId;
    public String sourceTag;
    public String referrer;
    public String networkType;
    public int requestCount;

    public static ReportSession getInstance() {
        return INSTANCE;
    }

    public String getPageSource() {
        return pageSource;
    }

    /** The rdc code of the recommendation the play came from ("" when none). */
    public String getRecommendDataId() {
        return AppSession.getInstance().getRdc();
    }

    /** The rch code of the recommendation the play came from ("" when none). */
    public String getRecommendChannelId() {
        return AppSession.getInstance().getRch();
    }
}
