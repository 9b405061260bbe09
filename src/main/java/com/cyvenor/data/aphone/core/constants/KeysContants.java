/*
 * Holds the constants a reporting layer shares: Android intent action names with their extra keys,
 * short parameter names, and two built-in JSON configurations, one for app id 1 and one for app id
 * 4. Every member is static, and the one method returns a fixed number. Each nested enum maps
 * constant names to the exact key strings that getValue returns, so callers can build payloads
 * from enum entries instead of typed literals. For each event, the JSON defaults list the
 * parameters to send, a url and some numeric flags, plus a table that switches each event on or
 * off. Several key constants spell the JSON field names.
 */
package com.cyvenor.data.aphone.core.constants;

/**
 * All members are static, so the class is used without instances, and its implicit public
 * constructor does nothing.
 */
public class KeysContants {
    // intent action
    public static final String PLAYER_REPORT_EVENT_ACTION = "mgtv.player.action.PLAYER_REPORT_EVENT";
    /**
     * The platform matches intent action strings exactly when it checks a receiver's filter, so
     * sender and receiver must both use this constant rather than retype it. Each action here is
     * paired by name with the extra key declared right after it, and that key names the extra that
     * carries the payload.
     */
    public static final String CLICK_EVENT_ACTION = "com.cyvenor.bigdata.action.CLICK_EVENT";
    /**
     * This is the extra key for the action above it. Unlike the other extra keys it has no EVENT_
     * prefix, so keep its exact spelling when reading the extra.
     */
    public static final String EXTRA_REPORT_PARAMS = "EXTRA_REPORT_PARAMS";
    public static final String CLICK_PARAMS_KEY = "EVENT_CLICK_PARAMS";
    /**
     * The DRM action and its params key follow the same action-plus-extra pattern as the click
     * pair above.
     */
    public static final String DRM_EVENT_ACTION = "com.cyvenor.bigdata.action.DRM_EVENT";
    public static final String DRM_EVENT_PARAMS_KEY = "EVENT_DRM_PARAMS";

    /**
     * The SO crash action and its params key follow the same pattern, with an SO_CRASH prefix on
     * both names.
     */
    public static final String SO_CRASH_EVENT_ACTION = "com.cyvenor.bigdata.action.SO_CRASH_EVENT";
    public static final String SO_CRASH_PARAMS_KEY = "EVENT_SO_CRASH_PARAMS";

    /**
     * This is the same string as the event_error entry in both default configurations, so a lookup
     * by this name finds that entry's url and parameter list. In the app id 1 default, that entry
     * points at a different host from most other events.
     */
    public static final String EVENT_ERROR_NAME = "event_error";

    // param key
    public static final String GUID_KEY = "guid";
    /**
     * Several keys have time-like names but distinct wire strings: time, ntime, t and tst. Each is
     * a separate field on the wire, so using one constant in place of another changes which field
     * the server receives.
     */
    public static final String TIME_KEY = "time";
    public static final String NTIME_KEY = "ntime";
    public static final String PAID_KEY = "paid";
    /**
     * nt here and net in NET_KEY below are two different fields, and the same holds for the other
     * short keys that look alike.
     */
    public static final String NETWORK_TYPE_KEY = "nt";
    public static final String SHORT_TIME_KEY = "t";
    /**
     * sv and av are short forms distinct from sver and aver in SVER_KEY and AVER_KEY. The Pv enum
     * uses the short ones, while CommonParams and most other enums use the long ones.
     */
    public static final String SDK_VERSION_KEY = "sv";
    public static final String APP_VERSION_KEY = "av";
    public static final String UUID_KEY = "uuid";
    public static final String DEVICE_ID_KEY = "did";
    public static final String IS_DEBUG_KEY = "isdebug";
    public static final String BID_KEY = "bid";
    public static final String ABROAD_KEY = "abroad";
    public static final String SYSLANG_KEY = "syslang";
    /**
     * There are three model-like keys with different strings: md here, model in MODEL_KEY and mod
     * in MOD_KEY. Pick the one the target event's params list names.
     */
    public static final String DEVICE_MODEL_KEY = "md";
    public static final String MODEL_KEY = "model";
    public static final String TIMESTAMP_KEY = "tst";
    public static final String PATVER_KEY = "patver";
    public static final String VER_KEY = "ver";
    public static final String BDSV_KEY = "bdsv";
    public static final String P2P_KEY = "p2p";
    public static final String UVIP_KEY = "uvip";
    public static final String RDC_KEY = "rdc";
    public static final String RCH_KEY = "rch";
    public static final String NET_KEY = "net";
    public static final String MF_KEY = "mf";
    public static final String MOD_KEY = "mod";
    public static final String SVER_KEY = "sver";
    public static final String AVER_KEY = "aver";
    public static final String CH_KEY = "ch";
    public static final String MAC_KEY = "mac";
    public static final String RUNSID_KEY = "runsid";
    public static final String SRC_KEY = "src";
    public static final String SID_KEY = "sid";
    public static final String SESSION_ID_KEY = "sessionid";
    /**
     * From here through ALL_KEY, the strings equal field names in the JSON defaults below. config
     * and data are two top-level maps, while url, isSave, httpMethod and params are the fields of
     * each event entry. all is a key inside the data map. Renaming any of these breaks lookups
     * against the default JSON.
     */
    public static final String CONFIG_KEY = "config";
    public static final String URL_KEY = "url";
    public static final String IS_SAVE_KEY = "isSave";
    public static final String DATA_KEY = "data";
    /**
     * In the JSON, the httpMethod field holds a number, 0 or 1. HTTP_METHOD_GET and
     * HTTP_METHOD_POST further down are strings, so comparing a parsed httpMethod with them needs
     * a conversion step.
     */
    public static final String HTTP_METHOD_KEY = "httpMethod";
    public static final String PARAMS_KEY = "params";
    public static final String ALL_KEY = "all";
    /**
     * These four keys are long snake_case names, unlike the short wire keys above, and none of
     * them appears as a field name in the JSON defaults.
     */
    public static final String APP_BACK_TO_AFTER_TIME_KEY = "bds_app_back_to_after_time";
    public static final String STARTUP_REPORT_TIME_KEY = "start_up_report_time";
    public static final String SEARCH_ACTIVITY_ST_STATUS_KEY = "search_activity_st_status";
    public static final String EXIT_APP_FLAG_KEY = "is_exit_app";
    /**
     * This id is a string equal to the appId field of DEFAULT_INTERFACE_CONFIG, and APP_ID_4 below
     * equals the appId of HD_DEFAULT_INTERFACE_CONFIG. Both are compared as text, as in the JSON.
     */
    public static final String APP_ID_1 = "1";
    public static final String APP_SECRET_1 = "YOUR_APP_SECRET_1";
    public static final String APP_SECRET_2 = "YOUR_APP_SECRET_2";
    public static final String APP_ID_4 = "4";
    public static final String APP_SECRET_3 = "YOUR_APP_SECRET_3";
    public static final String APP_SECRET_4 = "YOUR_APP_SECRET_4";
    /**
     * These are upper-case method strings. Compare them with equals, since the JSON stores methods
     * as numbers instead.
     */
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_POST = "POST";
    /**
     * This names the common_param entry in each default config. That entry's params list reuses
     * wire names defined above, such as guid, did, runsid and src. The app id 4 list also adds
     * gps, imei and mac.
     */
    public static final String COMMON_PARAM_NAME = "common_param";
    /**
     * Each WEBVIEW_*_EVENT below starts with this prefix, so testing a name against it matches all
     * eight. Of those eight, only pv, click and cv have entries in the config maps of both
     * defaults. play, hb, buffer, stay and show have none.
     */
    public static final String WEBVIEW_EVENT_PREFIX = "event_webview_";
    public static final String WEBVIEW_PV_EVENT = "event_webview_pv";
    public static final String WEBVIEW_CLICK_EVENT = "event_webview_click";
    public static final String WEBVIEW_CV_EVENT = "event_webview_cv";
    public static final String WEBVIEW_PLAY_EVENT = "event_webview_play";
    public static final String WEBVIEW_HB_EVENT = "event_webview_hb";
    public static final String WEBVIEW_BUFFER_EVENT = "event_webview_buffer";
    public static final String WEBVIEW_STAY_EVENT = "event_webview_stay";
    public static final String WEBVIEW_SHOW_EVENT = "event_webview_show";
    //event
    public static final String EVENT_SPLAY_NAME = "event_splay";

    /**
     * These are byte-typed codes in two groups, 10 to 13 and 20 to 25. Declaring them as byte lets
     * them go into one-byte fields without a cast, and every value lies well inside the byte range
     * of -128 to 127.
     */
    public static final byte MSG_TYPE_10 = 10;
    public static final byte MSG_TYPE_11 = 11;
    public static final byte MSG_TYPE_12 = 12;
    public static final byte MSG_TYPE_13 = 13;
    public static final byte MSG_TYPE_20 = 20;
    public static final byte MSG_TYPE_21 = 21;
    public static final byte MSG_TYPE_22 = 22;
    public static final byte MSG_TYPE_23 = 23;
    public static final byte MSG_TYPE_24 = 24;
    public static final byte MSG_TYPE_25 = 25;

    /**
     * These are plain numeric limits and defaults. Nothing in this class enforces them, so each
     * reader applies its own bound.
     */
    public static final int MAX_EVENT_COUNT = 10000;
    public static final int MAX_RETRY_COUNT = 10;
    public static final int DEFAULT_THREAD_COUNT = 2;
    /**
     * The L suffix makes 1024 * 1024L evaluate in long arithmetic, giving 1,048,576, which is 2 to
     * the 20th, as a long value.
     */
    public static final long MAX_FILE_SIZE = 1024 * 1024L;
    public static final int DEFAULT_SEED = 1314520;
    /**
     * Unlike its neighbours, this field is not final, so any assignment to it is seen by every
     * later reader in the same process.
     */
    public static String emptyText = "";

    /**
     * Returns 10 on every call. Because this is a method rather than a static final field, the
     * value is not inlined into callers at compile time. Changing it here therefore reaches
     * callers without recompiling them.
     */
    public static long getDefaultInterval() {
        return 10L;
    }

    /**
     * The app id 1 default that follows is one JSON object. It holds appId; a config map from
     * event name to an entry with a numeric httpMethod, a params array of wire names, a url and a
     * numeric isSave; a data map from event name to the switch string "0" or "1", plus an all key;
     * an empty flag object; and a version string. Data keys and config keys differ: event_oflvv
     * has a switch but no config entry. Switch values are strings, so compare them as text.
     */
    public static final String LOCAL_INTERFACE_CONFIG_KEY = "local_interface_on_off_data";
    // built-in default switch/interface configuration (appId 1)
    public static final String DEFAULT_INTERFACE_CONFIG = "{\"appId\":\"1\",\"config\":{\"event_follow\":{\"httpMethod\":1,\"params\":[\"cpn\",\"evt\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\",\"ed\",\"vas\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":1,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_splay\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"renvtp\",\"et\",\"sc\",\"exr\",\"dsc\",\"cip\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"lastp\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":1,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_pv\":{\"httpMethod\":1,\"params\":[\"act\",\"cpn\",\"cpid\",\"did\",\"cid\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_pend\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[\"act\",\"list\",\"bid\",\"pay\",\"def\",\"vid\",\"plid\",\"cid\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":1,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\",\"flowerror\",\"firm\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":1,\"params\":[\"logtype\",\"flag\",\"lable\",\"cntp\",\"cpid\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"pos\",\"mod\",\"label\",\"dc\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"code\",\"ed\",\"termid\"],\"url\":\"https://crash-report.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://crash-report.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"ch\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\",\"isc\",\"ed\",\"vas\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_ac\":{\"httpMethod\":1,\"params\":[\"act\",\"rtime\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":1,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\",\"oaid\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"cpid\",\"lastp\",\"fpid\",\"sptime\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"mod\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"event_oflvv\":\"0\",\"event_follow\":\"1\",\"event_hls_dlproc\":\"1\",\"event_newpv\":\"1\",\"event_custom\":\"1\",\"event_hls_dlrs_new\":\"1\",\"event_b\":\"1\",\"event_click\":\"1\",\"event_splay\":\"1\",\"event_perr\":\"1\",\"event_webview_pv\":\"1\",\"event_appls\":\"0\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_drag\":\"1\",\"event_drm\":\"1\",\"event_newst\":\"1\",\"all\":\"1\",\"event_v\":\"1\",\"event_show\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_phonewifi\":\"0\",\"event_buffer\":\"0\",\"event_hls_dlrs\":\"1\",\"event_ac\":\"1\",\"event_ppv\":\"1\",\"event_stay\":\"1\",\"event_st\":\"1\",\"event_hls_dlproc_new\":\"1\",\"event_h\":\"1\",\"event_webview_cv\":\"1\"},\"flag\":{},\"version\":\"android_6.5.6\"}";
    /**
     * This is a plain key string. Like EXIT_APP_FLAG_KEY it uses an is_ prefix, and it does not
     * appear in the JSON defaults.
     */
    public static final String FIRST_INSTALL_FLAG_KEY = "is_first_install_app";
    /**
     * The app id 4 default that follows uses the same layout with different content. Many entries
     * have httpMethod 0 instead of 1, and a few point at a separate host. event_show lists
     * del_-prefixed names next to ordinary keys. event_pv is switched off in data and has no
     * config entry, while event_follow and event_splay appear nowhere in it.
     */
    public static final String HD_LOCAL_INTERFACE_CONFIG_KEY = "hd_local_interface_on_off_data";
    // built-in default switch/interface configuration (appId 4)
    public static final String HD_DEFAULT_INTERFACE_CONFIG = "{\"appId\":\"4\",\"config\":{\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":0,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"et\",\"sc\",\"exr\",\"dsc\",\"cp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://log-b.example/click.php\",\"isSave\":0},\"event_pend\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":0,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"body\",\"del_p2p\",\"del_abroad\",\"del_guid\",\"del_isdebug\",\"del_mf\",\"del_mod\",\"del_sver\",\"del_gps\",\"del_imei\",\"del_mac\",\"del_bdsv\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"bid\",\"code\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://log-b.example/hb1.php\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"gps\",\"ch\",\"imei\",\"mac\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"p2p\",\"runsid\",\"src\",\"abroad\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://log-b.example/buffer1.php\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":0,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":0,\"params\":[\"act\",\"ct\",\"vts\",\"vid\",\"prottp\",\"chiptp\",\"logver\",\"ptp\",\"sctp\",\"reschg\",\"retry\",\"proxy\",\"vtp\",\"appgn\",\"rdtp\",\"psdkv\",\"plat\",\"os\",\"psuuid\",\"pver\",\"suuid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"all\":\"1\",\"event_oflvv\":\"0\",\"event_hls_dlproc\":\"0\",\"event_newpv\":\"1\",\"event_v\":\"1\",\"event_click\":\"1\",\"event_show\":\"1\",\"event_b\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_perr\":\"1\",\"event_buffer\":\"0\",\"event_phonewifi\":\"1\",\"event_hls_dlrs\":\"0\",\"event_webview_pv\":\"1\",\"event_appls\":\"1\",\"event_ppv\":\"1\",\"event_st\":\"1\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_h\":\"1\",\"event_pv\":\"0\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_webview_cv\":\"1\",\"event_drm\":\"1\",\"event_custom\":\"1\",\"event_newst\":\"1\",\"event_drag\":\"1\",\"event_stay\":\"1\"},\"flag\":{},\"version\":\"android_6.6.0\"}";

    /**
     * This covers the event_hls_dlrs params except p2pver, and except the isc, ed and vas that the
     * app id 1 entry adds. Common keys such as mf, sid, time and did follow.
     */
    public enum Dlrs {
        ACT("act"), SERIAL("serial"), STEP("step"), ST("st"),
        KEYID("keyid"), TASKT("taskt"), TRYT("tryt"), URL("url"),
        URL302("url302"), SVRIP("svrip"), SVRP("svrp"), ERRC("errc"),
        SVRRC("svrrc"), SVREC("svrec"), DNSE("dnse"), CONE("cone"),
        FRE("fre"), TRE("tre"), BID("bid"), MF("mf"), SID("sid"),
        MOD("mod"), AVER("aver"), SVER("sver"), NET("net"), IMEI("imei"),
        TIME("time"), DID("did");

        /**
         * This field is set only by the constructor and read by getValue. There is no setter, so
         * each constant's key is fixed once the enum class loads. Every enum in this class repeats
         * this pattern.
         */
        private String value;

        Dlrs(String val) {
            this.value = val;
        }

        /**
         * Returns the wire key, not name(). For example, Dlrs.URL302.getValue() gives "url302"
         * while name() gives "URL302", so payload code must call getValue.
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * From act through avald this follows the order of the event_hls_dlproc params in both
     * defaults, except that p2pver is absent and bid is moved to the end among the common keys.
     * The app id 1 entry also lists ed and vas, which have no constant here.
     */
    public enum Dlproc {
        ACT("act"), SERIAL("serial"), STEP("step"), KEYID("keyid"), ELAPSE("elapse"),
        TASKT("taskt"), TOTALD("totald"), WT("wt"), PAT("pat"), HTTP("http"),
        P2P("p2p"), UPLOAD("upload"), HTTPR("httpr"), P2PR("p2pr"), HTTPS("https"),
        P2PS("p2ps"), UPS("ups"), HTTPSA("httpsa"), P2PSA("p2psa"), UPSA("upsa"),
        CFT("cft"), CST("cst"), CF("cf"), P2PSW("p2psw"), UNRB("unrb"), NAT("nat"),
        ISC("isc"), HTTPSS("httpss"), GHAS("ghas"), WOKT("wokt"), WFT("wft"),
        ROKT("rokt"), RFT("rft"), HTTPFT("httpft"), HTTPRC("httprc"), OSWC("oswc"), TCS("tcs"),
        VMCS("vmcs"), AVALM("avalm"), TOTALM("totalm"), CPU("cpu"), TLS("tls"), MALS("mals"), MPLS("mpls"),
        AVALD("avald"), BID("bid"), MF("mf"), SID("sid"), MOD("mod"), AVER("aver"),
        SVER("sver"), NET("net"), IMEI("imei"), TIME("time"), DID("did");

        private String value;

        Dlproc(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The two values are camelCase, dlRs and dlProc, unlike the lower-case keys elsewhere. They
     * are not equal to the event names event_hls_dlrs and event_hls_dlproc.
     */
    public enum Hls {
        DLRS("dlRs"), DLPROC("dlProc");

        private String value;

        Hls(String str) {
            this.value = str;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * These are the same six keys, in the same order, as the event_phonewifi params in both
     * defaults.
     */
    public enum PhoneWifi {
        ACT("act"), BID("bid"), WMAC("wmac"),
        WNAME("wname"), WIP("wip"), WLS("wls");

        private String value;

        PhoneWifi(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * These match the event_appls params in both defaults: act, bid and list, in that order.
     */
    public enum Appls {
        ACT("act"), BID("bid"), LIST("list");

        private String value;

        Appls(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This set contains every name in the common_param lists of both defaults, including the gps,
     * imei and mac that only the app id 4 list adds. isp2p and p2p are separate keys, as are
     * sessionid and sid.
     */
    public enum CommonParams {
        ACT("act"), GUID("guid"), SID("sid"), SESSIONID("sessionid"), CH("ch"), UUID("uuid"),
        GPS("gps"), ISP2P("isp2p"), TIME("time"), DID("did"), NET("net"), MF("mf"),
        MOD("mod"), MODEL("model"), SVER("sver"), AVER("aver"), PATVER("patver"), VER("ver"),
        IMEI("imei"), ISDEBUG("isdebug"), MAC("mac"), BDSV("bdsv"), RDC("rdc"), RCH("rch"),
        ABROAD("abroad"), SYSLANG("syslang"), UVIP("uvip"), P2P("p2p"), RUNSID("runsid"), NTIME("ntime"),
        PAID("paid"), SRC("src"), OAID("oaid");
        private String value;

        CommonParams(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This mixes play fields with common device keys. lid, colid, liveid, activeid, prelid and
     * preliveid appear in no params list of either default.
     */
    public enum Aplay {
        ACT("act"), PAY("pay"), CPN("cpn"), FPN("fpn"), DEF("def"), VID("vid"),
        CDNIP("cdnip"), PLID("plid"), CID("cid"), BDID("bdid"), BSID("bsid"), CF("cf"),
        ISTRY("istry"), VTS("vts"), AP("ap"), BID("bid"), LID("lid"), CT("ct"),
        IDX("idx"), COLID("colid"), PT("pt"), SUUID("suuid"), LIVEID("liveid"), ACTIVEID("activeid"),
        ISAD("isad"), UVIP("uvip"), PRELID("prelid"), PRELIVEID("preliveid"), MF("mf"), SID("sid"),
        MOD("mod"), AVER("aver"), SVER("sver"), IMEI("imei"), TIME("time"), DID("did");

        private String value;

        Aplay(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Two of the three keys carry an _up suffix, and the strings keep the underscore exactly.
     */
    public enum Downup {
        ACT("act"), AV_UP("av_up"), URL_UP("url_up");

        private String value;

        Downup(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * A_ID carries the wire key pdid, so parse by getValue rather than by constant name. ACT,
     * BODY, CTYPE, RUNSID and STYPE are the event_st params of the app id 4 default.
     */
    public enum St {
        ACT("act"), BODY("body"), A_ID("pdid"), IDX("idx"), CTYPE("ctype"),
        RUNSID("runsid"), ODID("odid"), CPU("cpu"), SPTIME("sptime"), STYPE("stype"), LOB("lob");

        private String value;

        St(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * getValue returns these lower-case codes unchanged. For example, SHARE gives "share" and CBI
     * gives "cbi".
     */
    public enum ClickType {
        COMMON("common"), CB("cb"), CBI("cbi"), SC("sc"), SHARE("share");

        private String value;

        ClickType(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This spans keys from several click-style entries in the app id 1 default. act, dc, pos, cpn
     * and cpid appear in event_click. flag, name, type and body appear in event_newclick. label,
     * cntp, lob and logtype appear in event_webview_click. The rest are common device keys.
     */
    public enum Click {
        ACT("act"), LABEL("label"), LOB("lob"), LOGTYPE("logtype"), CNTP("cntp"),
        LASTP("lastp"), FLAG("flag"), NAME("name"), CPN("cpn"), CPID("cpid"),
        BODY("body"), POS("pos"), MF("mf"), SID("sid"), MOD("mod"), AVER("aver"), SVER("sver"),
        IMEI("imei"), TIME("time"), DID("did"), DC("dc"), TYPE("type"), RUNSID("runsid");

        private String value;

        Click(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Alongside the common keys this includes idfa, ip, udid and idfv, none of which is in either
     * common_param list.
     */
    public enum Cd {
        ACT("act"), IDFA("idfa"), IP("ip"), UDID("udid"), IDFV("idfv"),
        MF("mf"), SID("sid"), MOD("mod"), AVER("aver"), SVER("sver"),
        IMEI("imei"), DID("did");

        private String value;

        Cd(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This contains all twenty-two event_hb params of both defaults. It adds colid, bftype, fpn,
     * uvip, lob and common device fields.
     */
    public enum Hb {
        ACT("act"), PAY("pay"), DEF("def"), AP("ap"), VID("vid"),
        CT("ct"), CID("cid"), IDX("idx"), SUBMIT("submit"), SWITCHER("switcher"),
        COLID("colid"), ISTRY("istry"), PT("pt"), CF("cf"), VTS("vts"),
        BFTYPE("bftype"), SUUID("suuid"), CPN("cpn"), FPN("fpn"), BDID("bdid"),
        PLID("plid"), BSID("bsid"), UVIP("uvip"), HT("ht"), MF("mf"), SID("sid"),
        MOD("mod"), AVER("aver"), SVER("sver"), NET("net"), IMEI("imei"),
        TIME("time"), DID("did"), LOB("lob"), ISFULL("isfull");

        private String value;

        Hb(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This contains all twenty event_buffer params of both defaults, including bftype. It adds
     * bid, colid, fpn, uvip, lob and device keys.
     */
    public enum Buffer {
        ACT("act"), PAY("pay"), DEF("def"), AP("ap"), BID("bid"), VID("vid"),
        CT("ct"), CID("cid"), IDX("idx"), ISTRY("istry"), PT("pt"), CF("cf"),
        VTS("vts"), BFTYPE("bftype"), TD("td"), COLID("colid"), SUUID("suuid"),
        CPN("cpn"), FPN("fpn"), BDID("bdid"), PLID("plid"), BSID("bsid"),
        UVIP("uvip"), MF("mf"), SID("sid"), MOD("mod"), AVER("aver"), SVER("sver"),
        NET("net"), IMEI("imei"), TIME("time"), LOB("lob"), DID("did");

        private String value;

        Buffer(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Many common keys such as uuid, guid, ch and isdebug sit here next to act, lostid, tpn, cd
     * and adindex. The constant CD has the wire key cd and is unrelated to the nested enum Cd.
     */
    public enum Adlost {
        ACT("act"), LOSTID("lostid"), TPN("tpn"), CD("cd"),
        ADINDEX("adindex"), UUID("uuid"), DID("did"), GUID("guid"),
        MF("mf"), ISDEBUG("isdebug"), SID("sid"), MOD("mod"),
        AVER("aver"), SVER("sver"), NET("net"), IMEI("imei"),
        CH("ch"), TIME("time");

        private String value;

        Adlost(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This holds a subset of the event_vv params: act, pay, def, ap, bid, vid, istry, pt, bdid,
     * bsid, cpn, isad and fpa. It adds uvip and common keys. Entries in that list such as fpid,
     * cdnip and plid have no constant here.
     */
    public enum Vv {
        ACT("act"), PAY("pay"), DEF("def"), AP("ap"), BID("bid"), VID("vid"),
        ISTRY("istry"), PT("pt"), BDID("bdid"), BSID("bsid"), CPN("cpn"), UVIP("uvip"),
        ISAD("isad"), FPA("fpa"), MF("mf"), ISDEBUG("isdebug"), SID("sid"), MOD("mod"),
        AVER("aver"), SVER("sver"), NET("net"), IMEI("imei"), DID("did");

        private String value;

        Vv(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This uses the short keys av, sv, t, md and nt, the same strings as APP_VERSION_KEY,
     * SDK_VERSION_KEY, SHORT_TIME_KEY, DEVICE_MODEL_KEY and NETWORK_TYPE_KEY. Most other enums use
     * aver, sver, time, mod and net instead.
     */
    public enum Pv {
        ACT("act"), LOGTYPE("logtype"), LASTP("lastp"), LOB("lob"), CNTP("cntp"), RUNSID("runsid"),
        CPN("cpn"), UVIP("uvip"), STID("stid"), AV("av"), SV("sv"), T("t"),
        DID("did"), MD("md"), MF("mf"), NT("nt"), SID("sid");

        private String value;

        Pv(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This mixes keys from event_crash (act, ec, ed, et and bid) and from the app id 1 event_error
     * entry (logtype, code, ed and termid). It adds session and locale keys such as sessionid,
     * abroad and syslang.
     */
    public enum Crash {
        ACT("act"), CNTP("cntp"), CPID("cpid"), LOGTYPE("logtype"), LOB("lob"),
        CODE("code"), TERMID("termid"), VER("ver"), PATVER("patver"), EC("ec"),
        ED("ed"), ET("et"), BID("bid"), DID("did"), AVER("aver"), UUID("uuid"), TIME("time"),
        SESSIONID("sessionid"), ABROAD("abroad"), SYSLANG("syslang"), SVER("sver"), SRC("src");

        private String value;

        Crash(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * This contains every event_oflhb param of the app id 1 default and adds ct, td, idx, bftype,
     * uvip, ht and isfull, among others. The app id 4 entry has an empty params list.
     */
    public enum OffLineHb {
        ACT("act"), BID("bid"), PAY("pay"), DEF("def"), AP("ap"),
        PLID("plid"), VID("vid"), CT("ct"), TD("td"), CID("cid"), IDX("idx"),
        ISTRY("istry"), PT("pt"), CF("cf"), VTS("vts"), BFTYPE("bftype"),
        SUUID("suuid"), CPN("cpn"), BDID("bdid"), BSID("bsid"), UVIP("uvip"),
        HT("ht"), MF("mf"), SID("sid"), MOD("mod"), AVER("aver"), SVER("sver"),
        NET("net"), IMEI("imei"), TIME("time"), DID("did"), ISFULL("isfull"), LIST("list");

        private String value;

        OffLineHb(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Oflht and Ht hold the same seven codes, 0 through 6, as strings. They are separate types, so
     * an Oflht constant cannot be passed where an Ht is expected, even though getValue returns
     * equal strings.
     */
    public enum Oflht {
        HT_0("0"), HT_1("1"), HT_2("2"), HT_3("3"), HT_4("4"), HT_5("5"), HT_6("6");

        private String value;

        Oflht(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum Ht {
        HT_0("0"), HT_1("1"), HT_2("2"), HT_3("3"), HT_4("4"), HT_5("5"), HT_6("6");

        private String value;

        Ht(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * These dotted codes are stored as strings. Compare them with equals and never parse them as
     * numbers.
     */
    public enum Bid {
        DLRS_BID("2.10.1.1"), DLPROC_BID("2.10.1.2"), OFLHB_BID("55.3.10"), SPLAY_BID("55.4.1");

        private String value;

        Bid(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Five of the values, ppv, pvv, perr, pend and buffer, are the suffixes of event names present
     * in both default configs, such as event_ppv. seek and heartbeat have no matching event_
     * entry.
     */
    public enum PlayerAct {
        PV("ppv"), VV("pvv"), ERR("perr"), END("pend"),
        BUFFER("buffer"), SEEK("seek"), HEARTBEAT("heartbeat");

        private String value;

        PlayerAct(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * These numeric codes are kept as strings, and the values jump from 4 to 7. They cannot be
     * derived from ordinal(), which runs from 0 to 4 here.
     */
    public enum PlayerVideoType {
        ON_DEMAND("1"), LIVE("2"), OFF_LINE("3"), ADVERTISING("4"), SHORT_VIDEO("7");

        private String value;

        PlayerVideoType(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The constant names are mixed case and differ from the wire keys: video_session sends suuid
     * and package_name sends appgn. pver and servicePver both return pver, so two constants can
     * fill the same field. valueOf matches constant names, so it cannot look up a constant by wire
     * key.
     */
    public enum PlayerCommonParams {
        ACT("act"), video_session("suuid"), pver("pver"), BID("bid"), protocol_type("prottp"),
        player_type("ptp"), plat("plat"), source_type("sctp"), video_type("vtp"),
        proxy("proxy"), resolution_change("reschg"), os("os"), package_name("appgn"),
        retry_count("retry"), play_sessionid("psuuid"), render_type("rdtp"),
        sdk_version("psdkv"), log_verison("logver"), chip_type("chiptp"),
        buffer_kind("buffer_kind"), renderview_type("renvtp"), statics_num1("snum1"), statics_num2("snum2"),
        statics_num3("snum3"), statics_num4("snum4"), statics_num5("snum5"), serviceBsid("bsid"),
        servicePay("pay"), serviceFpid("fpid"), serviceAp("ap"), serviceTd("td"), serviceDef("def"), serviceFpn("fpn"),
        serviceUrl("url"), servicePver("pver"), serviceVid("vid"), serviceCdnip("cdnip"), servicePlid("plid"),
        serviceFpa("fpa"), serviceCt("ct"), serviceCid("cid"), serviceEt("et"), serviceIstry("istry"),
        serviceIsad("isad"), servicePt("pt"), serviceCf("cf"), serviceVts("vts"),
        serviceSwitcher("switcher"), serviceSubmit("submit"), serviceBdid("bdid"), serviceCpn("cpn"),
        serviceAcp("acp"), serviceRefmdid("refmdid"), serviceDatano("datano");

        private String value;

        PlayerCommonParams(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * These are player-specific keys from event_perr. The app id 4 entry lists cp, which
     * current_position supplies. The app id 1 entry lists cip instead and has no cp.
     */
    public enum PlayerErrParams {
        et("et"), sc("sc"), exr("exr"), dsc("dsc"), decode_type("dectp"),
        codec_type("cdtp"), current_position("cp"), resolution("res"), fps("fps"),
        video_rate("vrate"), hard_decode("hddc"), ticket_time("ptst");

        private String value;

        PlayerErrParams(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * All ten keys, endtp through ptst, appear in the event_pend params of both defaults.
     */
    public enum PlayerEndParams {
        end_type("endtp"), decode_type("dectp"), codec_type("cdtp"), resolution("res"),
        fps("fps"), video_rate("vrate"), hard_decode("hddc"), buffer_count("bfct"),
        seek_count("skct"), ticket_time("ptst");

        private String value;

        PlayerEndParams(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Here the wire keys equal the constant names, buffer_type and buffer_kind. Neither appears in
     * the event_buffer params of either default, which use bftype.
     */
    public enum PlayerBufferParams {
        buffer_type("buffer_type"), buffer_kind("buffer_kind");

        private String value;

        PlayerBufferParams(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }


    /**
     * This has a single key, and its string equals the constant name seek_type.
     */
    public enum PlayerSeekParams {
        seek_type("seek_type");

        private String value;

        PlayerSeekParams(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }


    /**
     * All five keys, cdtp, ltst, hddc, dectp and mp, are in the event_pvv params of both defaults.
     * The comma before the semicolon is legal Java and adds no constant.
     */
    public enum PlayerVvParams {
        codec_type("cdtp"), cost_time("ltst"), hard_decode("hddc"),
        decode_type("dectp"), memory_play("mp"),;

        private String value;

        PlayerVvParams(String str) {
            this.value = str;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Only four of the event_drm params have constants here. def, suuid, plid, cid, em and lic are
     * listed in both defaults but have no constant.
     */
    public enum Drm {
        ACT("act"), VID("vid"), RETRY("retry"), EC("ec");

        private String value;

        Drm(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * logtype, flag, cntp, cpid and lob are shared with the app id 1 event_show entry. Stay below
     * reuses cntp, cpid, lastp and lob.
     */
    public enum Show {
        LOGTYPE("logtype"), FLAG("flag"), LABEL("label"), CNTP("cntp"), LASTP("lastp"),
        CPID("cpid"), LOB("lob");

        private String value;

        Show(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * These are the same seven keys as the app id 1 event_stay params, in a different order. The
     * app id 4 event_stay entry lists no params.
     */
    public enum Stay {
        LOGTYPE("logtype"), SPTIME("sptime"), CNTP("cntp"), CPID("cpid"), LASTP("lastp"), FPID("fpid"), LOB("lob");

        private String value;

        Stay(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The app id 1 event_splay entry has an empty params list, and app id 4 has no event_splay
     * entry, so none of these ten keys appears in a params list of either default.
     */
    public enum Splay {
        LOGTYPE("logtype"), CNTP("cntp"), LOB("lob"), BID("bid"), ISAD("isad"),
        VID("vid"), SPTYPE("sptype"), STD("std"), ISQS("isqs"), ISQST("isqst");

        private String value;

        Splay(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * ntime and paid are the same strings as NTIME_KEY and PAID_KEY, and event, etype and cout
     * appear only here.
     */
    public enum Udp {
        LOGTYPE("logtype"), BID("bid"), LOB("lob"), EVENT("event"),
        ETYPE("etype"), COUT("cout"), NTIME("ntime"), PAID("paid");

        private String value;

        Udp(String val) {
            this.value = val;
        }

        public String getValue() {
            return this.value;
        }
    }
}
