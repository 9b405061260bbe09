/*
 * Table of base URLs kept as String fields with no logic. Each value names a scheme and host, and
 * the URL_ fields add a path or query string. All fields are compile-time constants except two
 * plain static fields, which can be reassigned at runtime. Some names hold identical values, so
 * moving one host may require changing its twin as well. ImgoHttpCallBack repeats
 * HOST_APPERR_LOG's host as a literal in REPORT_URL, and its error report matches mtiny hosts by
 * substring, so both spots need updating by hand if those hosts change.
 */
package com.rallerel.imgo.net;

/**
 * 接口域名及地址
 */
public class HostUrls {

    /**
     * None of the values ends with a slash; code that joins a path onto one has to supply the
     * leading slash.
     */
    public static final String HOST_CLUB_API = "https://club.api.example";

    public static final String HOST_GUIDS = "https://guids.api.example";

    public static final String HOST_GALAXY = "https://galaxy.bz.example";

    public static final String HOST_MOBILE_SO = "https://mobileso.bz.example";

    /**
     * Shares its parent domain with HOST_MGLIVE_MAX and HOST_MGTPL_MAX below, unlike the matching
     * fields without the MAX suffix.
     */
    public static final String HOST_MGUSER_MAX = "https://user.api.max.example";

    public static final String HOST_MINOTRO = "https://minotro.api.example";

    public static final String HOST_CREDITS = "https://credits.bz.example";

    public static final String HOST_FANTUAN = "https://fantuan.bz.example";

    /**
     * Same value as HOST_HOMEPAGE declared further down; the two are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String HOST_HOMEPAGE_BZ = "https://homepage.bz.example";

    public static final String HOST_RC_CHANNEL = "https://rc-channel.bz.example";

    public static final String HOST_RC = "https://rc.example";

    public static final String HOST_MLP = "https://mlp.bz.example";

    public static final String HOST_SUPPORT = "https://support.api.example";

    /**
     * Not final, so any code can reassign it and later readers see the new value; unlike the final
     * constants, it is also not inlined into other classes at compile time.
     */
    public static String HOST_BAIDU_MOBILE = "https://m.baidu.com";

    /**
     * Also non-final, with the same consequences as HOST_BAIDU_MOBILE; these two are the only
     * reassignable fields in the class.
     */
    public static String HOST_AS = "https://as.example";

    /**
     * One declaration lists all remaining constants. Several pairs hold identical values:
     * HOST_MTINY and HOST_MTINY_ALT, HOST_MOBILE and HOST_MOBILE_ALT, HOST_FEED and HOST_FEED_ALT,
     * HOST_COURIER and HOST_COURIER_ALT, HOST_COLLECT and HOST_COLLECT_ALT, HOST_NUC and
     * HOST_NUC_ALT, HOST_MGLIVE and HOST_MGLIVE_ALT, and HOST_V1_PLAY_LOG, HOST_V2_LOG and
     * HOST_HD_MOBILE_LOG with their _ALT twins. The _HTTP fields reuse the host of HOST_ORDER,
     * HOST_APHONE_V1 and HOST_RPRAIN with plain http.
     */
    public static final String

    HOST_HD_MOBILE_LOG_ALT = "https://hd-mobile-v1.log.example"
            ,
    HOST_HD_APHONE_V0 = "https://hd-aphone-v0.log.example"
            ,
    HOST_HD_APHONE_V1 = "http://hd-aphone-v1.example"
            , HOST_MOBILE_ALT = "https://mobile.api.example",
    HOST_MOBILE1 = "https://mobile1.api.example"
            ,
    HOST_FLOWSHOP = "https://flowshop.as.example"
            ,

    HOST_MTINY = "https://mtiny.api.example"
            ,
    HOST_MTINY_ALT = "https://mtiny.api.example"
            ,
    HOST_NOAH_ST = "https://noah-st.api.example"
            ,
    HOST_APHONE_V0_AL_DATA = "https://aphone-v0-al.data.example"
            ,

    HOST_FEED = "https://feed.bz.example"
            ,
    HOST_PET = "https://pet.bz.example"
            ,

    URL_APP_PROTOCOL = "https://app.example/protocol"
            ,

    HOST_VIP = "https://vip.bz.example"
            ,
    HOST_MOB = "https://mob.bz.example"
            ,
    HOST_MOB_ST = "https://mob-st.bz.example"
            ,

    HOST_COURIER = "https://courier.bz.example"
            , HOST_PLAY_HISTORY = "https://playhistory.bz.example"
            ,

    HOST_RC_UPGC = "https://rc-upgc.api.example"
            ,

    HOST_ZL = "https://zl.bz.example"
            ,

    URL_TPZS_TRANSFER = "https://app.example/transfer/index.html?src=intelapp&page=tpzs"
            ,

    HOST_MOBILE = "https://mobile.api.example"
            ,
    HOST_UNICOM_CLIENT = "https://unicomclient.api.example"
            ,
    HOST_COLLECT_ALT = "https://collect.bz.example"
            ,
    HOST_COLLECT = "https://collect.bz.example"
            , HOST_WWW = "https://www.example"
            , HOST_ORDER = "https://order.example"
            ,
    HOST_ORDER_HTTP = "http://order.example"
            ,
    URL_COMMENT = "https://comment.example/v4/comment"
            , URL_COMMENT_REPORT = "https://comment.example/video/report"
            ,

    HOST_ORDER_RALLEREL = "http://order.legacy.example"
            ,
    HOST_PAY2 = "https://pay2.example"
            , HOST_PAY_API = "https://pay.api.example"
            ,
    HOST_PAY2_RALLEREL = "http://pay2.legacy.example"
            ,
    HOST_HUODONG = "https://huodong.example"
            , HOST_HUODONG_RALLEREL = "http://huodong.legacy.example"
            , HOST_OAUTH = "http://oauth.example"
            ,
    HOST_APP = "https://app.example"
            , HOST_CLUB = "https://club.example"
            , HOST_APP_HITV = "https://app.hd.example"
            ,
    HOST_SDK_MPP = "http://sdk.mpp.legacy.example"
            , HOST_HOMEPAGE = "https://homepage.bz.example"
            ,
    HOST_VIP_ACT = "https://vipact3.api.example"
            ,
    HOST_VIP_LOG = "https://vip.log.example"
            ,

    HOST_MGLIVE_MAX = "https://live.api.max.example"
            ,
    HOST_MLC = "https://mlc.bz.example"
            ,

    HOST_APHONE_V0 = "http://aphone.v0.example"
            , HOST_APHONE_V1 = "https://aphone.v1.example"
            , HOST_APHONE_V1_HTTP = "http://aphone.v1.example"
            , HOST_V1_PLAY_LOG_ALT = "https://v1-play.log.example"
            ,
    HOST_V1_PLAY_LOG = "https://v1-play.log.example"
            , HOST_APPERR_LOG = "https://apperr.log.example"
            , HOST_HD_MOBILE_LOG = "https://hd-mobile-v1.log.example"
            , HOST_SO_LOG = "https://so.log.example"
            , HOST_RC_LOG = "https://rc.log.example"
            , HOST_RPRAIN = "https://rprain.bz.example"
            ,
    HOST_RPRAIN_HTTP = "http://rprain.bz.example"
            ,
    HOST_RPRAIN_LOG = "https://rprain.log.example"
            ,
    HOST_V2_LOG_ALT = "https://v2.log.example"
            ,
    HOST_V2_DA = "https://v2.da.example"
            ,
    HOST_COURIER_ALT = "https://courier.bz.example"
            ,
    HOST_YEAH = "https://yeah.bz.example"
            ,
    HOST_V2_LOG = "https://v2.log.example"
            ,
    HOST_NUC = "https://nuc.api.example"
            ,
    HOST_NUC_ALT = "https://nuc.api.example"
            ,
    HOST_DFLOW_LOG = "http://dflow.log.legacy.example"
            ,
    HOST_PLAYBILL = "https://playbill.api.example"
            ,
    HOST_MGTPL_MAX = "https://tpl.api.max.example"
            ,
    HOST_TAGS = "https://tags.bz.example"
            ,

    HOST_MGLIVE = "https://live.api.example"
            ,
    HOST_PROVIDER = "https://provider.bz.example"
            ,
    HOST_ME = "https://me.bz.example"
            , HOST_CRASH_LOG = "https://crash.log.example"
            , HOST_LOG_EVENT_RALLEREL = "https://log.event.legacy.example"
            ,
    HOST_EVENT_LOG = "https://event.log.example"
            , HOST_LAYER = "https://layer.bz.example"
            ,
    HOST_ANSWER = "https://answer.api.example"
            , HOST_YY = "https://yy.bz.example"
            ,
    HOST_PFL = "https://pl-follow.bz.example"
            ,
    HOST_CRD = "https://crd.api.example"
            ,
    HOST_MGLIVE_ALT = "https://live.api.example"
            ,
    HOST_LB = "https://lb.bz.example"
            ,
    HOST_MOPSDK = "https://mopsdk.api.example"
            ,
    URL_ZL_ARTICLE = "https://zl.example/article"
            ,
    HOST_UPLOAD_UGC = "https://upload-ugc.bz.example"
            ,
    HOST_VC = "https://vc.example"
            ,
    HOST_FEED_ALT = "https://feed.bz.example"
            ,
    HOST_MPNS = "https://mpns.api.example"
            ,
    HOST_GOOGLE_ADS = "https://www.googleadservices.com"
            ,

    URL_MPNS_INTEL_V2 = "https://mpns-intel.api.example/v2"
            ,

    URL_MPNS_V3 = "https://mpns.api.example/v3";

}
