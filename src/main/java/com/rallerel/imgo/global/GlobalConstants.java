package com.rallerel.imgo.global;

/**
 * Fixed ids that the domestic version sends with its pay, VIP and report requests, and the
 * switches its app config sets at run time (P2P, statistics batching, the hot splash state).
 */
public final class GlobalConstants {

    /** Whether this build carries the P2P delivery at all. */
    public static final boolean P2P_ENABLED = true;

    public static final String CHANNEL = "android";
    public static final String PLATFORM = AppConstants.PLATFORM_ID;
    public static final String APP_TYPE = "android";
    public static final String APP_CHANNEL = "android";
    public static final String CLIENT_TYPE = "android";
    public static final String CLIENT_VERSION = AppConstants.APP_VERSION;
    public static final String PRODUCT_CODE = "imgo";
    public static final String RECOMMEND_FROM = "imgo";
    public static final String VIP_FROM = "imgo";
    public static final String VIP_CHANNEL = "imgo";
    public static final String SOURCE_CODE = "imgo";
    public static final String PAY_CHANNEL = "imgo";
    public static final String PAY_SOURCE = "imgo";
    public static final String PAY_URL = "https://pay.imgo.example/pay";

    /** The scene a player plays in. */
    public static final int SCENE_VOD = 1;
    public static final int SCENE_LIVE = 2;
    public static final int SCENE_CHANNEL = 3;

    public static final int PLAYER_SERVICE_TYPE = 1;
    public static final int LIVE_ROOM_TYPE = 1;
    public static final int PAGE_ID_AUDIO_LIVE_ROOM = 7250;

    /** Set from the app config. */
    public static boolean p2pEnabled;
    public static boolean p2pDownloadEnabled;
    public static boolean p2pUploadEnabled;
    public static boolean p2pProxyEnabled;
    public static int proxyStatus;
    public static int adProxyStatus;
    public static int webpStatus;
    public static int netSnifferSwitch;
    public static String netSnifferKeyword;
    public static int statisticsBatch;
    public static int statisticsMaxRecordCount;
    /** 1 or 2 for the kind of share tip the app config asks for; 0 for none. */
    public static int shareTipType;

    /** Whether a play may start, and whether it may start by itself. */
    public static boolean blockPlay;
    public static boolean blockAutoPlay;

    /** The hot-start splash: started, and now on screen. */
    public static boolean hotSplashStarted;
    public static boolean isHotSplashShowing;

    private GlobalConstants() {
    }
}
