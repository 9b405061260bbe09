package com.rallerel.imgo.global;

/**
 * Process-wide values that pages and reports share while the app runs (report ids, ad and page
 * context, the current session's values). Nothing here is stored; every field starts out null
 * (0 for numbers) in a new process.
 */
public final class GlobalState {

    private static final GlobalState INSTANCE = new GlobalState();

    public volatile String resolution;
    public volatile String channelId;
    public volatile String country;
    public volatile String city;
    public volatile String signature;
    public volatile String oaid;
    public volatile String adId;
    public volatile String operator;
    public volatile String deviceUuid;
    public volatile String bootId;
    public volatile String userAgent;
    public volatile String suuid;
    public volatile String cookie;
    public volatile String channel;
    public volatile String token;
    public volatile String stid;
    public volatile String sessionId;
    public volatile String pageId;
    public volatile String packageName;
    public volatile String language;
    public volatile String ipAddress;
    public volatile String fpid;
    public volatile String extraParam;
    public volatile String deviceModel;
    public volatile String brand;
    public volatile String abt;

    /** 1 when logs are to be uploaded on the next report. */
    public volatile int logUploadType;

    /** The svid that the next play report carries; cleared once sent. */
    private volatile String svid;

    private GlobalState() {
    }

    public static GlobalState getInstance() {
        return INSTANCE;
    }

    public String getSvidValue() {
        return svid;
    }

    public void clearSvidValue() {
        svid = null;
    }
}
