/*
 * Central table of report endpoint strings that reporters pick from at call time. For example, the
 * reporters' getReportUrl returns DISPATCHER_URL_HW or DISPATCHER_URL_HD depending on
 * DeviceInfo.useHwHost().
 */
package report6;

import com.rallerel.imgo.net.ApiUrls;

public class ReportUrls extends ApiUrls {
    /**
     * MPNS endpoints are split across two hosts. Heartbeat, the v4 parse log and the push alert
     * report use one host, while the older parse log paths use the other. The base URLs further
     * down match these two hosts.
     */
    public static final String MPNS_HEARTBEAT_URL = "https://mpns-intel-api.example/v2/mpns/report/heartbeat";

    public static final String MPNS_PARSE_LOG_URL = "https://mpns-api.example/mpns/parseLog";

    /**
     * Three parse log versions coexist; the one a caller uses decides both host and path, so they
     * are not interchangeable.
     */
    public static final String MPNS_V3_PARSE_LOG_URL = "https://mpns-api.example/v3/mpns/report/parseLog";

    public static final String MPNS_V4_PARSE_LOG_URL = "https://mpns-intel-api.example/v4/mpns/report/parseLog";

    public static final String APM_BASE_URL = "https://mpns-intel-api.example/v2/mpns/pushAlert/report";

    /**
     * Error and VIP audit endpoints follow; the four VIP ones share one host and differ only in
     * page name.
     */
    public static final String APP_ERROR_URL = "https://apperr-log.example/info";

    public static final String AUDIT_VIP_BHV_URL = "https://vip-log.example/audit_vip_bhv.html";

    public static final String AUDIT_MPP_URL = "https://vip-log.example/audit_mpp.html";

    public static final String BUY_EVENT_URL = "https://vip-log.example/buy_event.html";

    public static final String AUDIT_PRODUCT_EXIT_URL = "https://vip-log.example/audit_product_exit.html";

    public static final String V1_PLAY_INFO_URL = "https://v1-play-log.example/info.php";

    /**
     * The only entry here that uses plain http rather than https.
     */
    public static final String AD_LOST_URL = "http://aphone-v0.example/adlost.php";

    /**
     * Default dispatcher used by getReportUrl when useHwHost() is false. DISPATCHER_URL_HD_2 to
     * _14 all hold this same string, and DISPATCHER_URL_HW_2 to _12 repeat DISPATCHER_URL_HW, so
     * changing a host means editing every copy.
     */
    public static final String DISPATCHER_URL_HD = "https://hd-mobile-log.example/dispatcher.do";

    /**
     * Chosen by getReportUrl when DeviceInfo.useHwHost() is true.
     */
    public static final String DISPATCHER_URL_HW = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_2 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_3 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_4 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_5 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_6 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_7 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_8 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_9 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_10 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_11 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_12 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_13 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HD_14 = "https://hd-mobile-log.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_2 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_3 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_4 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_5 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_6 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_7 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_8 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_9 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_10 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_11 = "https://hw-mobile.example/dispatcher.do";

    public static final String DISPATCHER_URL_HW_12 = "https://hw-mobile.example/dispatcher.do";

    /**
     * Several info.php endpoints share that path but differ by host, so the host alone tells these
     * streams apart.
     */
    public static final String INFO_V2_URL = "https://v2-log.example/info.php";

    public static final String DA_INFO_URL = "https://v2-da.example/info.php";

    public static final String CRASH_URL = "https://crash-log.example/crash";

    /**
     * Shares its host with APHONE_REC_HD_URL.
     */
    public static final String APHONE_RP_URL = "https://hd-aphone-log.example/rp.php";

    public static final String HD_EXT_INFO_URL = "https://hd-ext-log.example/info.php";

    public static final String HD_EXT_PLAY_INFO_URL = "https://hd-ext-play-log.example/info.php";

    public static final String SO_LRPT_URL = "https://so-log.example/lrpt";

    /**
     * MPNS_PARSE_LOG_URL equals this base followed by /mpns/parseLog.
     */
    public static final String MPNS_BASE_URL = "https://mpns-api.example";

    /**
     * Appending /mpns/report/parseLog gives exactly MPNS_V4_PARSE_LOG_URL.
     */
    public static final String MPNS_V4_BASE_URL = "https://mpns-intel-api.example/v4";

    public static final String RC_RPT_URL = "https://rc-log.example/rpt";

    public static final String ANSWER_PV_URL = "https://answer-api.example/log/pv.php";

    public static final String RPRAIN_CLICK_URL = "https://rprain-log.example/log/click.php";

    /**
     * Gif endpoints, each on its own host except SO_GIF_A_URL and SO_GIF_C_URL, which share
     * SO_LRPT_URL's host.
     */
    public static final String APM_GIF_URL = "https://apm-log.example/s.gif";

    public static final String MM_GIF_URL = "https://mm-log.example/s.gif";

    public static final String GJ_GIF_URL = "https://gj-log.example/s.gif";

    public static final String SO_GIF_A_URL = "https://so-log.example/a.gif";

    public static final String SO_GIF_C_URL = "https://so-log.example/c.gif";

    /**
     * Sits under MOBLIE_EX_BASE_URL, which is its prefix.
     */
    public static final String EDGE_URL = "https://moblie-ex-log.example/edge.php";

    public static final String VC_WATCH_URL = "https://vc.example/v3/watch";

    /**
     * A third dispatcher.do host, separate from the HD and HW ones that getReportUrl chooses
     * between.
     */
    public static final String EVENT_DISPATCHER_URL = "https://event-log.example/dispatcher.do";

    public static final String MOBLIE_EX_BASE_URL = "https://moblie-ex-log.example";

    public static final String APM_HOST_URL = "https://apm-log-legacy.example";

    /**
     * The CRD endpoints share one host and one report path prefix.
     */
    public static final String CRD_USER_ZL_URL = "https://crd-api.example/report/user_zl";

    public static final String CRD_TOPIC_REC_URL = "https://crd-api.example/report/topic_rec";

    public static final String CRD_USER_NEWS_REC_URL = "https://crd-api.example/report/user_news_rec";

    public static final String CRD_USER_REC_URL = "https://crd-api.example/report/user_rec";

    /**
     * APHONE_REC_URL and APHONE_REC_HD_URL both end in rec.php but sit on different hosts.
     */
    public static final String APHONE_REC_URL = "https://aphone-data.example/rec.php";

    public static final String APHONE_REC_HD_URL = "https://hd-aphone-log.example/rec.php";
}
