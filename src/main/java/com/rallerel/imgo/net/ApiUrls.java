/*
 * Holds the base URLs of the app's backend services as public static strings that callers join
 * with paths; the class is marked deprecated. Many names are aliases of one another: several _ALT,
 * _ALT2 and plain constants hold the same string, so moving a host means editing every alias. The
 * final fields are compile-time constants copied into calling classes, so a change here needs
 * those classes rebuilt. BAIDU_MOBILE and AS_GLB are not final and can be reassigned at runtime.
 * HostCookieManager tracks some of these hosts by name, and PassportUrls builds its pages on the
 * hosts of APP_ALT_DOMAIN and APP.
 */
package com.rallerel.imgo.net;

/**
 * Api URLs.
 */
@Deprecated
public class ApiUrls {
    /**
     * Same value as USER_API_MAX_ALT further down.
     */
    public static final String USER_API_MAX = "https://node01.example";
    public static final String LAYER_BZ = "https://node02.example";
    public static final String MINOTRO_GLB = "https://node03.example";
    public static final String ANSWER_API = "https://node04.example";
    public static final String MOBILESO_GLB = "https://node05.example";
    public static final String YY_BZ = "https://node06.example";
    public static final String GALAXY_GLB = "https://node07.example";
    public static final String COLLECT_GLB_ALT = "https://node08.example";
    public static final String RC_UPGC_API = "https://node09.example";
    public static final String PLAYBILL_API = "https://node10.example";
    public static final String ORDER = "https://node11.example";
    /**
     * RPRAIN_BZ_ALT holds this same string; RPRAIN_LOG uses a different host.
     */
    public static final String RPRAIN_BZ = "https://node12.example";
    public static final String PAY2_ALT_DOMAIN = "https://node13.example";
    public static final String RPRAIN_BZ_ALT = "https://node12.example";
    public static final String HUODONG_ALT_DOMAIN = "https://node14.example";
    /**
     * Equal to COURIER_BZ further down.
     */
    public static final String COURIER_BZ_ALT = "https://node15.example";
    public static final String SDK_MPP = "https://node16.example";
    public static final String ME_BZ = "https://node17.example";
    public static final String GUIDS_API = "https://node18.example";
    public static final String RC_CHANNEL_BZ = "https://node19.example";
    public static final String NUC_GLB = "https://node20.example";
    public static final String TAGS_BZ = "https://node21.example";
    /**
     * Same string as ORDER; ORDER_ALT_DOMAIN points at a separate host.
     */
    public static final String ORDER_ALT = "https://node11.example";
    /**
     * LP_GLB, LP_GLB_ALT and LP_GLB_ALT2 are identical; HostCookieManager.LP_HOST is this host
     * without the scheme, and it files the cookies from that host under the comment host.
     */
    public static final String LP_GLB = "https://node22.example";
    public static final String PAY2 = "https://node23.example";
    public static final String LP_GLB_ALT = "https://node22.example";
    public static final String HUODONG = "https://node24.example";
    /**
     * LB_GLB_ALT holds the same value.
     */
    public static final String LB_GLB = "https://node25.example";
    /**
     * Host that every PassportUrls account page is built on.
     */
    public static final String APP_ALT_DOMAIN = "https://node26.example";
    public static final String FEED_BZ_ALT = "https://node27.example";
    public static final String CLUB = "https://node28.example";
    public static final String LP_GLB_ALT2 = "https://node22.example";
    /**
     * Also the host of APP_PROTOCOL, TRANSFER_PAGE and the protocol and transfer pages that
     * PassportUrls builds.
     */
    public static final String APP = "https://node29.example";
    public static final String LB_GLB_ALT = "https://node25.example";
    public static final String CREDITS_BZ = "https://node30.example";
    public static final String CRD_API = "https://node31.example";
    /**
     * Matches HostCookieManager.FANTUAN_HOST, so cookies from this host are kept.
     */
    public static final String FANTUAN_BZ = "https://node32.example";
    public static final String PL_FOLLOW_BZ = "https://node33.example";
    /**
     * HOMEPAGE_BZ_ALT holds the same value.
     */
    public static final String HOMEPAGE_BZ = "https://node34.example";
    public static final String MOPSDK_API = "https://node35.example";
    public static final String CLUB_API = "https://node36.example";
    public static final String PAY_GLB = "https://node37.example";
    public static final String MTINY_API = "https://node38.example";
    public static final String GOOGLE_AD_SERVICES = "https://www.googleadservices.com";
    public static final String DFLOW_LOG = "https://node39.example";
    public static final String ZL_ARTICLE = "https://node40.example/article";
    /**
     * HD_MOBILE_V1_LOG, HD_MOBILE_V1_LOG_ALT and HD_MOBILE_V1_LOG_ALT2 share one value.
     */
    public static final String HD_MOBILE_V1_LOG = "https://node41.example";
    public static final String NUC_GLB_ALT = "https://node20.example";
    public static final String LOG_EVENT = "https://node42.example";
    public static final String YEAH_BZ = "https://node43.example";
    public static final String EVENT_LOG = "https://node44.example";
    public static final String RPRAIN_LOG = "https://node45.example";
    public static final String TPL_API_GLB = "https://node46.example";
    public static final String V2_LOG = "https://node47.example";
    public static final String PET_BZ = "https://node48.example";
    /**
     * Equal to FEED_BZ_ALT.
     */
    public static final String FEED_BZ = "https://node27.example";
    public static final String HD_EXT_V2_LOG = "https://node49.example";
    public static final String APP_PROTOCOL = "https://node29.example/protocol";
    public static final String DYNAMIC_GLB = "https://node50.example";
    public static final String V2_DA = "https://node51.example";
    public static final String PIGEON_BZ = "https://node52.example";
    public static final String MOB_BZ = "https://node53.example";
    public static final String SO_LOG = "https://node54.example";
    public static final String HB_AUDIO_H5_API = "https://node55.example";
    public static final String MOB_ST_BZ = "https://node56.example";
    public static final String V1_PLAY_LOG = "https://node57.example";
    public static final String HB_JBP_API = "https://node58.example";
    public static final String COURIER_BZ = "https://node15.example";
    public static final String HD_EXT_PLAY_LOG = "https://node59.example";
    public static final String VC_ALT = "https://node60.example";
    public static final String PLAYHISTORY_GLB = "https://node61.example";
    public static final String RC_LOG = "https://node62.example";
    public static final String USER_API_MAX_ALT = "https://node01.example";
    public static final String RC = "https://node63.example";
    public static final String VIP_LOG = "https://node64.example";
    public static final String ZL_BZ = "https://node65.example";
    public static final String APHONE_V0 = "https://node66.example";
    /**
     * A fixed transfer link with page=tpzs and no abroad parameter; PassportUrls.getTransferUrl
     * builds the same path with an abroad value that depends on region and a page the caller
     * chooses.
     */
    public static final String TRANSFER_PAGE = "https://node29.example/transfer/index.html?src=portal&page=tpzs";
    public static final String HD_MOBILE_V1_LOG_ALT = "https://node41.example";
    /**
     * TINKER_GLB_ALT holds the same value; TINKER2_GLB is a different host.
     */
    public static final String TINKER_GLB = "https://node67.example";
    public static final String APPERR_LOG = "https://node68.example";
    /**
     * Equal to COLLECT_GLB_ALT.
     */
    public static final String COLLECT_GLB = "https://node08.example";
    /**
     * MPNS_API_V3 adds /v3 to this host, while MPNS_INTEL_API_V2 sits on a different host.
     */
    public static final String MPNS_API = "https://node69.example";
    public static final String TINKER_GLB_ALT = "https://node67.example";
    public static final String MPNS_INTEL_API_V2 = "https://node70.example/v2";
    public static final String TINKER2_GLB = "https://node71.example";
    public static final String MPNS_API_V3 = "https://node69.example/v3";
    public static final String WWW = "https://node72.example";
    public static final String APHONE_V1 = "https://node73.example";
    public static final String CLIENT_API = "https://node74.example";
    public static final String CRASH_LOG = "https://node75.example";
    public static final String ORDER_ALT_DOMAIN = "https://node76.example";
    public static final String SUPPORT_API = "https://node77.example";
    public static final String OAUTH = "https://node78.example";
    public static final String HD_MOBILE_V1_LOG_ALT2 = "https://node41.example";
    public static final String HOMEPAGE_BZ_ALT = "https://node34.example";
    public static final String HD_APHONE_V0_LOG = "https://node79.example";
    public static final String VIPACT3_API = "https://node80.example";
    public static final String HD_APHONE_V1 = "https://node81.example";
    public static final String LIVE_API_MAX = "https://node82.example";
    public static final String FLOWSHOP_AS = "https://node83.example";
    public static final String LC_GLB = "https://node84.example";
    /**
     * Not final, unlike most fields here, so it can be reassigned at runtime and is read when used
     * instead of being copied into callers at compile time.
     */
    public static String BAIDU_MOBILE = "https://m.baidu.com";
    /**
     * COMMENT_V4 and COMMENT_REPORT share the host that HostCookieManager names COMMENT_HOST.
     */
    public static final String COMMENT_V4 = "https://node85.example/v4/comment";
    /**
     * Also not final, so it can be reassigned at runtime.
     */
    public static String AS_GLB = "https://node86.example";
    public static final String COMMENT_REPORT = "https://node85.example/video/report";
    /**
     * Same value as MTINY_API.
     */
    public static final String MTINY_API_ALT = "https://node38.example";
    public static final String UPLOAD_UGC_BZ = "https://node87.example";
    public static final String NOAH_ST_API = "https://node88.example";
    /**
     * Same value as VC_ALT.
     */
    public static final String VC = "https://node60.example";
    public static final String APHONE_V0_AL_DATA = "https://node89.example";
}
