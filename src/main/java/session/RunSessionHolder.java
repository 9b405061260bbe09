package session;

import android.text.TextUtils;

import java.util.UUID;

import channel.AppSession;

/**
 * The identifiers of this run of the app that the big-data reports carry, read from AppSession:
 * the run session id (fixed for the life of the process), the current session id, the page
 * action id (paid, made on first use) and the current page.
 */
public final class RunSessionHolder {

    private static final RunSessionHolder INSTANCE = new RunSessionHolder();

    private volatile String startRespondTime;

    private RunSessionHolder() {
    }

    public static RunSessionHolder getInstance() {
        return INSTANCE;
    }

    public String getRunSid() {
        return AppSession.getInstance().deviceUuid;
    }

    public String getSessionId() {
        String sessionId = AppSession.getInstance().sessionId;
        return sessionId == null ? "" : sessionId;
    }

    /**
     * The same id NewReportData sends as paid: made once per session and then kept.
     */
    public synchronized String getPaid() {
        AppSession session = AppSession.getInstance();
        if (TextUtils.isEmpty(session.extra)) {
            session.extra = UUID.randomUUID().toString();
        }
        return session.extra;
    }

    /**
     * The page the user came from, "" before any page was reported.
     */
    public String getLastPage() {
        String page = AppSession.getInstance().pageId;
        return page == null ? "" : page;
    }

    /**
     * The value the last web page view reported with its page type; null before any.
     */
    public void setStartRespondTime(String time) {
        startRespondTime = time;
    }
}
