package com.rallerel.imgo.global;

/**
 * Values of the current app session that reports share (session and page ids, page-view sources,
 * the push that opened the app). Kept in memory only.
 */
public final class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    /** The id of this run of the app, made anew when a session starts. */
    public volatile String sessionId;
    public volatile String runSid;

    /** The install id the push insight SDK gives this device. */
    public volatile String giuid;

    /** The page the user is on, for reports. */
    public volatile String pageId;
    public volatile String lastVideoId;
    public volatile String referer;

    /** Page-view source fields of the page before the current one. */
    public volatile String pvFpa;
    public volatile String pvFpid;
    public volatile String pvFpn;
    public volatile String pvFpt;
    public volatile String pvExtra;

    /** The push message that opened the app, if any. */
    public volatile String pushTaskId;
    public volatile String pushMessageId;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }
}
