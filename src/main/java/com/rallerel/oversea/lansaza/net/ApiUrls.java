/*
 * Holds the endpoint URLs used for network calls as string constants. Most join a host base from
 * HostUrls to a path, and a few are written out in full.
 */
package com.rallerel.oversea.lansaza.net;

public class ApiUrls {

    //galaxy
    public static final String OPBARRAGE_URL = HostUrls.HOST_GALAXY + "/cdn/opbarrage";
    public static final String CTL_BARRAGE_URL = HostUrls.HOST_GALAXY + "/getctlbarrage";
    public static final String WR_BARRAGE_URL = HostUrls.HOST_GALAXY + "/wrbarrage";




    /**
     * Full URLs such as this one don't go through HostUrls, so changing a host there leaves them
     * as they are.
     */
    public static final String ARTIST_FOLLOWED_URL = "https://feed.bz.videoapp.example/artist/isfollowed";

    public static final String BARRAGE_UP_INFO_URL = HostUrls.HOST_GALAXY + "/barrageUpInfo";
    public final static String VIDEO_SOURCE_URL = HostUrls.HOST_STREAM + "/v1/video/source";
    public static final String CHAT_TOKEN_URL = HostUrls.HOST_PROVIDER + "/provider/chat/v1/token";
    public static final String LIVE_SOURCE_URL = HostUrls.HOST_LP + "/v1/live/source";
    public static final String PAY_INDEX_URL = "https://club.videoapp.example/intlvideo/pay/index.html";
    /**
     * Split across a concatenation of literals, but still one constant string.
     */
    public static final String UNSUB_URL = "https://yy.bz.videoapp.example/yy" +
            "/unsub";
    public static final String UNSUB_BATCH_URL = "https://yy.bz.videoapp.example/yy" +
            "/unsub/batch";
    public static final String SUB_URL = "https://yy.bz.videoapp.example/yy" +
            "/sub";
    public static final String ROOM_CONFIG_URL = HostUrls.HOST_LP + "/room/config";
    public static final String CAMERA_LIST_URL = HostUrls.HOST_LP + "/v1/camera/list";
    public static final String LIVE_INFO_URL = HostUrls.HOST_LP + "/v1/live/info";
    public static final String STAR_LIST_URL = HostUrls.HOST_LP + "/v1/star/list";
    public static final String SEND_MSG_URL = HostUrls.HOST_LB + "/live/sendmsg";
    public static final String HISTORY_URL = HostUrls.HOST_LB + "/get_history/v1";
    public static final String MATERIALS_URL = HostUrls.HOST_LB + "/get_materials";
    public static final String COUPON_USE_URL = HostUrls.HOST_AS + "/client/coupon_use";
    public static final String QUERY_UID_TYPE_URL = "https://yy.bz.videoapp.example/yy" + "/query/uid/type";
    public static final String TASK_CENTER_URL = "https://app.globaltv.example" + "/apprentice/#/taskCenter/UserTaskCenter";
    public static final String VOD_INFO_URL = HostUrls.HOST_THOR + "/v1/vod/info";

}
