package com.rallerel.imgo.global;

public class AppConstants {
    /** The erlang live room's scene type, for the pages' scene-type lookups (a guess: nothing here reads it). */
    public static final int SCENE_ERLANG_LIVE = 170;

    public static final String PLAYER_PAGE_PATH           = "pages/player/player";
    public static final String SHORT_VIDEO_PAGE_PATH      = "pages/shortvideo/player";
    public static final String PLAYLIST_PAGE_PATH         = "pages/playlist/playlist";
    public static final String ACCESS_KEY                 = "YOUR_ACCESS_KEY";
    public static final String THIRD_PARTY_APP_ID         = "YOUR_THIRD_PARTY_APP_ID";
    public static final String THIRD_PARTY_TOKEN          = "YOUR_THIRD_PARTY_TOKEN";
    public static final String THIRD_PARTY_SECRET         = "YOUR_THIRD_PARTY_SECRET";

    public static final String SOCIAL_APP_ID              = "YOUR_SOCIAL_APP_ID";
    public static final String WECHAT_APP_ID              = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_MINI_PROGRAM_ID     = "YOUR_WECHAT_MINI_PROGRAM_ID";
    public static final String SHARE_APP_ID_B             = "YOUR_SHARE_APP_ID";
    public static final String WEIBO_REDIRECT_URL         = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE_ALL                  = "all";
    /**
     * These switches default to false until some caller sets them and are shared by the whole
     * process.
     */
    public static boolean sPrimarySwitch;
    public static boolean sSecondarySwitch;
    public static boolean sTertiarySwitch;
    public static final String PAY_APP_ID                 = "YOUR_PAY_APP_ID";
    public static final String PAY_APP_SECRET             = "YOUR_PAY_APP_SECRET";

    /**
     * Not the same as PlayerSettings.PlayerMode.MODE_DEFAULT, which is 10.
     */
    public static final int DEFAULT_MODE                  = 0;
    /**
     * The value ends with a space, and lookups by this tag must include it.
     */
    public static final String TAG_BUFFER_TIMEOUT         = "TAG_IMGO_PLAYER_BUFFER_TIMEOUT ";

    /**
     * Evaluates to the milliseconds between fetch start and load event start. For example,
     * fetchStart 1000 and loadEventStart 1850 give 850.
     */
    public static final String JS_LOAD_TIME_SCRIPT        =
            "javascript:(function(){return (performance.timing.loadEventStart - performance.timing.fetchStart);})();";
    public static final String CURSOR_KEY                 = "cursor";

    public static final String VIDEO_ID_KEY               = "videoId";
    public static final String CLIP_ID_KEY                = "clipId";

    public static final String MEDIA_PATH_KEY             = "mediaPath";
    public static final String VIDEO_CLIPS_RENDER_TYPE_KEY = "video_clips_render_type";
    public static final String SUBJECT_TYPE_KEY           = "subjectType";
    public static final String SUBJECT_ID_KEY             = "subjectId";

    public static final String IS_VIDEO_KEY               = "isVideo";
    public static final String COMMENT_ID_KEY             = "commentId";
    public static final String NOTICE_KEY                 = "notice";

    public static final String PREF_P2P_INIT_KEY          = "PREF_ENABLE_P2P_SDK_INIT";
    public static final String PREF_MEDIAINFO_POST_OPEN   = "pref_mediainfo_post_open";
    public static final String PREF_MEDIAPLAYER_CONFIG    = "pref_mediaplayer_config";

    public static final String APP_VERSION                = "4.3.1";
    public static final String FANTUAN_TYPE               = "fantuan";
    public static final String LIVESHOW_TYPE              = "liveshow";

    public static final int RENDER_FLAGS = 4128;
    public static final String SIGN_SALT                  = "YOUR_SIGN_SALT";

    public static final String ENCRYPT_KEY_A              = "YOUR_ENCRYPT_KEY_A";

    public static final String ENCRYPT_KEY_B              = "YOUR_ENCRYPT_KEY_B";
    public static final String ENCRYPT_KEY_C = "YOUR_ENCRYPT_KEY_C";
    public static final String ENCRYPT_KEY_D = "YOUR_ENCRYPT_KEY_D";
    public static final String ENCRYPT_KEY_E = "YOUR_ENCRYPT_KEY_E";

    /**
     * Same value as AdKeys.ENV_DEBUG; keep the two in step.
     */
    public static final String ENV_DEBUG                  = "debug";

    public static final int MAX_PROGRESS                  = 100;

    public static final String LIVE_ID_KEY = "liveId";
    public static final String LIVE_TYPE                  = "live";

    public static final String FYT_TYPE                   = "fyt";

    public static final String PLATFORM_ID                = "4";

    public static final String AD_INTER_GOOGLE            = "inter_google";

    public static final String AD_ID_A = "YOUR_AD_ID";
    public static boolean sIsInitialized = false;
    public static int sQualityLevel = 2;
    public static int sNetworkType = 1;
    public static boolean sIsPlaying = false;

    /**
     * Process-wide switches read by reports and players; all start off. isFlagH is cleared again
     * whenever an activity resumes.
     */
    public static boolean isFlagH;
    /** Whether requests go to the test environment. */
    public static boolean USE_TEST_ENV;
    /** Whether CDN quality reports are sent. */
    public static boolean isOpenCdn;
    /** Whether certificate checks are on, as the server config last said. */
    public static boolean CERT_ENABLED;
    /** Whether P2P delivery is on; p2pEnabled and p2pSupported are read by other reporters. */
    public static boolean isP2pEnabled;
    public static boolean p2pEnabled;
    public static boolean p2pSupported;
    /** Whether the current play goes through the local playback proxy; play reports send it as is_proxy. */
    public static boolean proxyEnabled;
    /** Whether P2P download and upload are allowed, as the P2P config last said. */
    public static boolean isP2pDownloadEnabled;
    public static boolean isP2pUploadEnabled;

    /** The theme type of the main screen. */
    public static final int TYPE_C = 2;
    public static boolean sIsPaused = false;
    public static int sDecodeType = 0;
    /**
     * The text that the network sniff page must contain (NetSniffer2); set from the sniffer block
     * of the app config, empty until then.
     */
    public static String SNIFF_MATCH_TEXT = "";

    public static int sMaxRetryCount = 4;

    public static int sMaxBitrateLevel = 5;

    public static String sSharedText = "";

    public static int sSeekPosition = 0;
    public static int sBufferSize = 0;
    public static int sScreenMode = 1;
    /**
     * Copies ResultCode.SUCCESS (200) when the class loads; reassigning this field leaves
     * ResultCode unchanged.
     */
    public static int sHttpOkCode = ResultCode.SUCCESS;
    public static int sPlayCount = 0;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_READY = 1;

    /**
     * These codes overlap ResultCode: 20001 is ERR_VIP_REQUIRED there and ERR_GROUP_FULL here, so
     * a bare number cannot say which one it is.
     */
    public final class ServerErrorCode {
        public static final int ERR_NETWORK_A      = 10001;
        public static final int ERR_NETWORK_B      = 10002;
        public static final int ERR_SIGN_FAILED    = 10003;
        public static final int ERR_TIMEOUT        = 10004;
        public static final int ERR_QUOTA          = 10010;
        public static final int ERR_GROUP_FULL     = 20001;
        public static final int ERR_ACCOUNT_BANNED = 30001;
        public static final int ERR_UNKNOWN        = 9999;
    }
}
