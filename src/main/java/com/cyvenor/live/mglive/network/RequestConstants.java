/*
 * Holds the HTTP endpoint addresses the app's network layer calls, as string constants grouped by
 * feature: live lists, login, templates, feedback, profile, dynamics, tasks, payment, gifts and
 * live-room controls. Private host bases are joined with a path by `+` to build most public
 * constants, while a few public constants are written out as whole literals. Every field is a
 * `static final` String set from literals or other constants, so each is a compile-time constant
 * with no mutable state and no call order. Java copies such constants into the classes that use
 * them when those classes compile, so after changing a value, the callers must be recompiled
 * before they see it.
 */
package com.cyvenor.live.mglive.network;

import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.io.Serializable;

/**
 * 接口管理 统一在此声明。
 */
public class RequestConstants implements IProguard, Serializable {

    /**
     * Static fields are never written into the serialized form, and this class declares no
     * instance fields. The fixed value keeps the class descriptor stable across builds, so the
     * `Serializable` marker does not fail on a version mismatch.
     */
    private static final long serialVersionUID = -7184975316624392974L;

      /**
       * Unlike the other addresses here, this is a bare host name with no scheme or path, so a
       * caller must not expect a full URL from it.
       */
      public static final String SSO_ENDPOINT = "oss-cn-beijing.aliyuncs.com";

    private static final String BASE_URL_MQTT_READ = "https://barrage.streamhost.example";
    /**
     * This base is used only by `CHAT_REG_PATH` below, so changing it moves just the chat token
     * endpoint.
     */
    private static final String BASE_URL_MQTT_RELEASE = "https://provider.bz.streamhost.example";

    /**
     * Written out as a full literal instead of being built from `HTTPS_RES`. Its host is the same
     * today, but editing `HTTPS_RES` will not move this endpoint.
     */
    public static final String CHAT_SEND_PATH_V2 = "https://tpl.api.max.streamhost.example/chat/v2/sendUgcMsg";


    /**
     * This host appears in no other constant, so this address is kept and changed on its own.
     */
    public static final String CHAT_GET_LAST_MSG_PATH = "https://lb.bz.streamhost.example/get_history";

    public static final String CHAT_REG_PATH = BASE_URL_MQTT_RELEASE + "/provider/chat/v1/token";

    // HTTPS_RES 在下方声明，此处需用类名限定引用
    public static final String SEND_USER_JOIN=RequestConstants.HTTPS_RES+ "/chat/notify";


    /**
     * **********************************主机host*********************************************
     */
    private static final String HTTP_LIVE = "https://live.api.max.streamhost.example";
    /**
     * `HTTP_CRASH` below holds the same value. Payment endpoints are built from both constants, so
     * moving the payment host means updating both.
     */
    private static final String HTTP_PAY = "https://cash.api.max.streamhost.example";
    private static final String HTTP_DY ="https://dy.api.max.streamhost.example";
    /**
     * `SEND_USER_JOIN` above reads this field through the class-qualified name. Both fields are
     * constant variables, so the compiler folds the concatenation. The earlier field therefore
     * gets the full host text rather than the null a forward read of an ordinary static field
     * would give.
     */
    private static final String HTTPS_RES = "https://tpl.api.max.streamhost.example";
    private static final String HTTP_USER = "https://user.api.max.streamhost.example";
    /**
     * Same value as `HTTP_LIVE`, but a separate constant. The search endpoints follow this field
     * alone, so the two hosts can be separated by editing only this line.
     */
    private static final String HTTP_SEARCH= "https://live.api.max.streamhost.example";
    private static final String HTTP_NEW_DY ="https://feed.person.streamhost.example";
    private static final String HTTP_NEW_FANS ="https://feed-fans.bz.streamhost.example";
    private static final String URL_HOST_PERSON_MAIN_PAGE = "https://user.api.max.streamhost.example";
    private static final String URL_HOST_MENU = "https://live.api.max.streamhost.example";
    private static final String HTTP_ACT ="https://act.api.max.streamhost.example";
    private static final String HTTP_MSG ="https://tpl.api.max.streamhost.example";
    /**
     * This literal and the one on the next line share their host with `HTTP_PLACE_LIVE`, but
     * neither is built from it. A change to that base leaves these two addresses untouched.
     */
    public static final String URL_PLACE_LIVE_DETAIL = "https://mlp.bz.streamhost.example/v0/live/info";
    public static final String URL_PLACE_LIVE_SOURCE = "https://mlp.bz.streamhost.example/v1/live/source";
    private static final String HTTP_RES = "https://tpl.api.max.streamhost.example";
    private static final String HTTP_CRASH = "https://cash.api.max.streamhost.example";
    private static final String HTTP_PROMOTE = "https://promote.api.max.streamhost.example";
    private static final String HTTP_FANS = "https://tpl.api.max.streamhost.example";
    /**
     * Base for the `URL_NEW_*` list endpoints below, which use `/v1` paths on this host. The
     * matching `URL_GET_*` endpoints keep the `HTTP_LIVE` host.
     */
    private static final String HTTP_PLACE_LIVE = "https://mlp.bz.streamhost.example";
    private static final String URL_HOST_CONTRIBUTION_LIST = "https://top.api.max.streamhost.example";
    private static final String HTTP_CMS = "https://live.api.max.streamhost.example";
    private static final String HTTP_LOGIN = "https://user.api.max.streamhost.example";
    private static final String HTTP_V40_LOGIN = "https://user.api.max.streamhost.example";
    private static final String URL_TAG_HOST = "https://user.api.max.streamhost.example";


    /**
     * **********************************直播列表获取*********************************************
     */
    public static final String URL_NEW_GET_LIVE_CAMERAS = HTTP_PLACE_LIVE + "/v1/camera/list";
    /**
     * The older camera list sits beside the newer one above on a different host and path. Callers
     * choose which one to call, and that choice decides the response they get.
     */
    public static final String URL_GET_LIVE_CAMERAS = HTTP_LIVE + "/content/v30/getLiveCameras";
    public static final String URL_GET_LIVE_STARS = HTTP_LIVE + "/content/v30/getLiveStars";
    public static final String URL_NEW_GET_LIVE_STARS = HTTP_PLACE_LIVE + "/v1/star/list";
    //直播间开播播停播通知
    public static final String URL_LIVE_STATUS_NOTIFY = HTTP_LIVE + "/live-show/notify";
    public static final String URL_LIVE_GET_URL = HTTP_LIVE + "/live-show/play/url";
    /**
     * **********************************获取追星艺人列表*********************************************
     */
    public static final String URL_USER_STARS=HTTP_USER+"/user/getCollectArtist";
    /**
     * **********************************直播状态查询*********************************************
     */
    public static final String URL_GET_PLAY_STATUS=HTTP_LIVE+"/live-show/play-status";
    /**
     * **********************************直播搜索*********************************************
     */
    public static final String URL_GLOBAL_SEARCH=HTTP_SEARCH+"/search/globalSearch";
    public static final String URL_LIVE_FILTERS = HTTP_LIVE + "/live-show/filters";
    public static final String URL_LIVE_STARS = HTTP_USER + "/user/getLivingArtist";

    /**
     * **********************************直播详情*********************************************
     */
    public static final String URL_GET_DETAIL = HTTP_LIVE + "/content/getLiveDetail";
    public static final String URL_GET_DETAIL_V30 =HTTP_LIVE + "/content/v30/getLiveDetail";
    public static final String GET_CONTRIBUTION_INFO = HTTP_CRASH+"/gift/getUserGuardByUId";
    public static final String URL_GET_LIVE_INFO_BY_UID=HTTP_LIVE+"//live-show/getLiveInfoByuid";
    /**
     * **********************************vod播放*********************************************
     */
    public static final String URL_GET_VIDEO_URL = HTTP_LIVE + "/vod/getVideoURL";
    /**
     * Written as a full literal. Its host equals the private `BASE_URL_MQTT_READ`, but the field
     * does not reference it, so the two must be kept in step by hand.
     */
    public static final String URL_LIVE_READ = "https://barrage.streamhost.example/barrage/v2/client/liveRead";
    public static final String URL_GET_LIVE_PLAY_URL = HTTP_LIVE + "/live/getLivePlayURL";

    /**
     * **********************************登录验证码*********************************************
     */
    public static final String URL_GET_VAL_CODR = HTTP_USER + "/enbanceAuth/getCaptcha";
    public static final String URL_REGISTER_VAL = HTTP_USER + "/enbanceAuth/register";
    public static final String URL_GET_PHONE_CODR = HTTP_USER + "/enbanceAuth/sendMobieCode";
    public static final String URL_GET_PHONE_CODR_NEW = HTTP_USER + "/enbanceAuth/sendMobieCodeNew";
    public static final String URL_USER_LOGINOUT=HTTP_USER+"/user/logout";
    public static final String URL_USER_ENTER=HTTP_USER+"/user/enter";
    /**
     * A full literal whose host currently equals `HTTP_USER`. It will not follow a change to that
     * constant, unlike the other endpoints in this group.
     */
    public static final String GET_ENTERSTATUS="https://user.api.max.streamhost.example/user/getEnterStatus";


    /**
     * **********************************登录&注册*********************************************
     */
    public static final String URL_IS_REISTER = HTTP_USER + "/auth/isRegisted";
    public static final String URL_BIND_MOBILE = HTTP_USER + "/enbanceAuth/bindMobile";
    public static final String URL_QR_CODE_LOGIN_NOTIFY = HTTP_USER+"/enbanceAuth/qrCodeLoginNotify";
    public static final String URL_LOGIN = HTTP_USER + "/user/login";
    public static final String URL_BIND_MOBILE_NEW = HTTP_USER + "/enbanceAuth/bindMobileNew";

    /**
     * The voice-code request sits under the mobile-code-login path on the user host, next to the
     * SMS code endpoints declared just above.
     */
    public static final String URL_GET_VOICE_CODE = HTTP_USER + "/user/mobile-code-login/voice-code";
    /**
     * **********************************首页模版*********************************************
     */
    public static final String URL_TEMPLATE_GET_MENU_NEW = HTTP_LIVE + "/config/all-level1-channel-data";
    /**
     * `HTTP_RES` and `HTTPS_RES` hold the same value, and endpoints in this section are built from
     * both. The hot-tags line uses `HTTPS_RES` while its neighbours use `HTTP_RES`, so a host
     * change has to be made in both places.
     */
    public static final String URL_GET_TEMPLATE_INFO = HTTP_RES + "/global/templet/getTempletInfo";
    public static final String URL_COMMON_CONFIG = HTTP_RES + "/global/config";
    public static final String URL_HOT_TAGS = HTTPS_RES + "/tag/getHotTags";
    /**
     * Declared among the template endpoints, but it is built on the payment host, not the resource
     * host.
     */
    public static final String GET_CLASSIFY_GIFT_LIST_V30 = HTTP_PAY + "/gift/v30/getClassifyGifts";

    public static final String URL_COMMON_GETUPGRADEINFO = HTTP_RES + "/global/getUpgradeInfo";

    public static final String URL_GET_SHARE_INFO = HTTP_RES + "/global/batchPlatformshareConfigV3";

    public static final String URL_UPDATE_PATCH = HTTP_RES + "/patch/getPatchMsg";

    /**
     * Different from `URL_HOT_TAGS` above: this one uses the search base and a search path. The
     * names differ only by a trailing S, so check which one a caller means.
     */
    public static final String URL_HOT_TAG = HTTP_SEARCH + "/search/getHotTag";

    /**
     * **********************************工单反馈*********************************************
     */
    public static final String URL_FEEKBACK = HTTP_MSG + "/feedback/v2/send";
    public static final String URL_OPINION_BASIC = HTTP_MSG + "/feedback/getBasicInfo";
    public static final String URL_OPINION_LIST = HTTP_MSG + "/feedback/getFeedbacks";
    public static final String URL_MESSAGE_MYMESSAGES = HTTP_MSG + "/message/myMessages";
    public static final String URL_THIRD_OAUTH = HTTP_USER + "/auth/getThirdOauthUrl";
    public static final String URL_THIRD_LOGIN = HTTP_USER + "/user/third-login";
    public static final String URL_MY_USER_INFO = HTTP_USER + "/user/my-user-info";
    public static final String URL_MESSAGE_MYNOTICE= HTTP_MSG + "/message/v30/getMyNotice";

    /**
     * **********************************个人信息修改*********************************************
     */
    public static final String URL_RESET_PWD = HTTP_USER + "/auth/resetPaswd";
    public static final String URL_USERINFO_MODIFY = HTTP_USER + "/user/modify";
    public static final String URL_USERINFO_GET_V30 = HTTP_USER + "/user/v30/userInfo/get";
    public static final String URL_THIRD_LOGIN_TOKEN = HTTP_USER + "/user/third-login";
    /**
     * Built on `HTTP_CRASH`, while the other withdraw endpoints further down use `HTTP_PAY`. The
     * two hold the same value now, so both resolve to one host.
     */
    public static final String URL_MODIFY_ALIPAY= HTTP_CRASH+"/withdraw/mofifyAliCount";


    /**
     * **********************************   个人 T    *********************************************
     */
    //推荐艺人
    public static final String URL_TAGS_STARS_GRID = HTTP_USER + "/user/getRecommendArtist";
    //换一批数据
    public static final String URL_TAGS_STARS_CHANGE = HTTP_USER + "/user/getArtistByTag";
    //标签添加
    public static final String URL_ADD_TAGS=HTTP_RES+"/tag/addTag";
    //标签获取
    public static final String URL_PERSONAL_TAG = HTTP_USER + "/user/tag/my-tags";
    //默认标签
    public static final String URL_DEFAULT_TAG=HTTP_USER+"/user/tag/sys-tags";
    //推荐收藏艺人列表
    public static final String URL_RCMD_STAR_LIST= HTTP_USER + "/user/getRecommendCollectArtist";

    //添加标签
    public static final String URL_ADD_TAG =HTTP_USER+"/user/tag/add-tag";
    //删除标签
    public static final String URL_REMOVE_TAG=HTTP_USER+"/user/tag/rem-tag";

    public static final String URL_ALL_STARS= HTTP_USER + "/user/getAllArtist";
    // 个人动态
    public static final String URL_PERSONAL_DYNAMIC_LIST = HTTP_LIVE + "/config/data-list";
    //追星列表
    public static final String URL_PERSONAL_FOLLOW_LIST = HTTP_LIVE + "/follow/my-followed";
    public static final String URL_PERSONAL_FANS_LIST = HTTP_LIVE + "/follow/my-fans";
    public static final String URL_GET_FANS= HTTP_USER + "/user/getOwnFans";
    /**
     * Picture upload uses `HTTPS_RES` and the next two video upload lines use `HTTP_RES`. Their
     * values match, so all three reach the same host unless one base is changed.
     */
    public static final String URL_PIC_UPLOAD = HTTPS_RES + "/resource/getPICUploadUrl";
    public static final String URL_UPLOAD_ADDRESS = HTTP_RES + "/resource/getVODUploadUrl";
    public static final String URL_SAVE_UPLOAD_INFO = HTTP_RES + "/resource/saveVODUploadInfo";

    public static final String URL_SEARCH_TAG_ARTIST= HTTP_SEARCH + "/search/searchTagArtist";


    /**
     * **********************************更多直播*********************************************
     */
    public static final String URL_SINGlE_CHANEL = HTTP_LIVE + "/config/channel-data";


    /**
     * **********************************动态评论相关*********************************************
     */
    public static final String URL_DYNAMIC_ADD_COMMEN = HTTP_NEW_DY + "/dynamic/addComment";
    public static final String URL_DYNAMIC_COMMEN_LIST = HTTP_NEW_DY + "/dynamic/getComments";
    public static final String URL_DYNAMIC_ADD_PRAISE = HTTP_NEW_DY + "/dynamic/addPraise";
    public static final String URL_DYNAMIC_DEL_PRAISE = HTTP_NEW_DY + "/dynamic/removePraise";
    public static final String URL_DYNAMIC_PRAISE_LIST = HTTP_NEW_DY + "/dynamic/getPraises";
    public static final String URL_DYNAMIC_POST = HTTP_NEW_DY + "/dynamic/createDynamic";

    public static final String URL_STAR_VIDEO = HTTP_NEW_DY + "/dynamic/ownVideoDynamic";

    public static final String URL_STAR_DYNAMIC = HTTP_NEW_DY + "/dynamic/ownVideoDynamic";


    /**
     * **********************************业务接口v30*********************************************
     */
    public static final String URL_TASK_GETTASKMENU=HTTP_RES+"/global/templet/getGroupMenus?groupName=task";
    public static final String URL_TASK_CANCELTASK=HTTP_USER+"/task/v30/cancelTask";
    public static final String URL_TASK_ISCANOBTAINTASK=HTTP_USER+"/task/v30/isCanObtainTask";
    public static final String URL_TASK_OBTAINTASK=HTTP_USER+"/task/v30/obtainTask";
    public static final String URL_STAR_INFO_V30=HTTP_USER+"/user/v30/getArtistInfo";
    public static final String URL_DYNAMIC_GET_DETAIL=HTTP_NEW_DY+"/dynamic/getDynamicDetail";
    public static final String URL_DYNAMIC_GET_UPDATE_COUNT=HTTP_NEW_DY+"/dynamic/getDynamicPlazaUpdateCount";
    public static final String URL_STAR_PIC= HTTP_NEW_DY + "/dynamic/v30/getArtistImages";
    public static final String URL_APPLY_LIVE_SHOW = HTTP_LIVE + "/live-show/apply-for-live";
    /**
     * The follow check is built on `HTTP_NEW_DY`, while adding and removing a follow on the next
     * two lines use `HTTP_NEW_FANS`. The follow feature therefore spans two hosts.
     */
    public static final String URL_GET_IS_FOLLOWED = HTTP_NEW_DY + "/fans/isFollowed";
    public static final String URL_ADD_FOLLOW = HTTP_NEW_FANS + "/fans/addFollow";
    public static final String URL_REMOVE_FOLLOW = HTTP_NEW_FANS + "/fans/removeFollow";
    public static final String URL_GET_QUERYLIVEICONLIST= HTTP_LIVE + "/content/v30/queryLiveIconList";

    /**
     * **********************************支付v30*********************************************
     */
    public static final String URL_CONVERT_COIN_V30= HTTP_PAY + "/pay/v30/convertCoin";
    /**
     * The coin conversion, balance and coin-rule endpoints in this section all use the `HTTP_PAY`
     * base. Only their path segments carry the `v30` marker.
     */
    public static final String URL_USER_ACCOUNT_BALANCE_V30=HTTP_PAY+"/account/v30/balance";
    public static final String URL_PAYA=HTTP_PAY+"/pay/coinPay";
    public static final String URL_PAYA_V30=HTTP_PAY+"/pay/coinPay";

    public static final String URL_COIN_RULE_V30=HTTP_PAY+"/pay/v30/getCoinRule";
    /**
     * **********************************支付相关*********************************************
     */
    //提现首页获取钻石接口
    public static final String URL_WITHDRAW_BLANCE=HTTP_PAY+"/withdraw/balance";
    //提现
    public static final String URL_WITHDRAW_APPLY=HTTP_PAY+"/withdraw/apply";
    /**
     * Together with the balance and apply lines above, this makes up the withdraw flow on the
     * payment host.
     */
    public static final String URL_WITHDRAW_BALANCELOG=HTTP_PAY+"/withdraw/balanceLog";

    //练习生认证相关
    public static final String URL_PRACTICER_PASSFIRST=HTTP_USER+"/practicer/v30/passFirst";
    /**
     * The trainee verification endpoints in this group all sit under `/practicer/v30` on the user
     * host, except the field-control check that follows this line.
     */
    public static final String URL_GET_TRAINEE_STATUS=HTTP_USER+"/practicer/v30/getStatus";
    public static final String URL_IS_FIELD_CTRL= HTTP_USER + "/fieldctrl/v30/isFieldCtrl";
    public static final String URL_PRACTICER_OBTAIN_PRACTICERSHAREURL= HTTP_USER + "/practicer/v30/obtainPracticerShareUrl";
    public static final String URL_PRACTICER_VERIFYPRACTICERRECORD= HTTP_USER + "/practicer/v30/verifyPracticerRecord";
    public static final String URL_PRACTICER_VERIFYPRACTICER= HTTP_USER + "/practicer/v30/verifyPracticer";
    public static final String URL_PRACTICER_CANCELVERIFY= HTTP_USER + "/practicer/v30/cancelVerify";
    public static final String URL_PRACTICER_GETMOBILECODE=HTTP_USER+"/practicer/v30/getMobileCode";


    //验证码与实名认证
    public static final String URL_VALDETE_CODE = HTTP_USER + "/auth/getVerifCode";
    public static final String URL_FETCH_BIZ_NO=HTTP_PAY+"/pay/zmopIni";
    public static final String URL_QUERY_AUTH_RESULT=HTTP_PAY+"/pay/certification";

    /************直播间相关接口**/
    //支付
    public static final String URL_PAY_MODE=HTTP_PAY+"/pay/getPaymentMode";
    //监听订单
    public static final String URL_VALIDATE_ORDER=HTTP_PAY+"/pay/queryPaymentStatus";
    // 禁言列表
    public static final String URL_GAG_LIST = HTTP_USER +"/fieldctrl/v30/getProhibitSpeakList";
    // 设置禁言接口
    public static final String URL_FIELD_SET_GAG = HTTP_USER +"/fieldctrl/v30/setProhibitSpeak";
    // 取消禁言接口
    public static final String URL_FIELD_REMOVE_GAG = HTTP_USER +"/fieldctrl/v30/cancelProhibitSpeak";

    // 场控列表 设置场控接口  取消场控接口
    public static final String URL_FIELD_CTRL = HTTP_USER +"/fieldctrl/v30/getFieldCtrlList";
    /**
     * Setting and cancelling field control pair with the list endpoint above it and with the mute
     * endpoints before it. All of them sit under `/fieldctrl/v30` on the user host.
     */
    public static final String URL_FIELD_SET_CTRL = HTTP_USER +"/fieldctrl/v30/setFieldCtrl";
    public static final String URL_FIELD_REMOVE_CTRL = HTTP_USER +"/fieldctrl/v30/cancelFieldCtrl";
    /**
     * The private contribution-list host is used only here and on the next line, for the fans and
     * personal contribution rankings.
     */
    public static final String URL_FANS_CONTRIBUTION_LIST=URL_HOST_CONTRIBUTION_LIST+"/user/devote/fans-top-devote";
    public static final String URL_MY_CONTRIBUTION_LIST=URL_HOST_CONTRIBUTION_LIST+"/user/devote/my-top-devote";
    /*
    守护榜
     */
    public static final String URL_GUARD_RANK = HTTP_FANS +"/fans/getGuardRank";

    /*
    人气榜
     */
    public static final String URL_POPULARITY_RANK = HTTP_FANS +"/fans/getPopularityRank";

    /**
     * 礼物与抽奖礼盒
     */
    public static final String GET_GITF_BOX=HTTP_CRASH+"/giftBox/getGiftBox";
    /**
     * Most gift and gift-box endpoints in this group are built on `HTTP_CRASH`, the base with the
     * same value as `HTTP_PAY`.
     */
    public static final String IS_GIFT_BOX_EXIST = HTTP_CRASH+"/giftBox/isExist";
    public static final String GET_SHOUT_GIFT = HTTP_CRASH+"/gift/getShoutGift";
    public static final String GET_SHORTCUT_GIFT = HTTP_CRASH+"/gift/getShortcutGift";
    /**
     * The path is the same as `PAY_GIFT` below, plus a `free` query flag with no value. Any
     * further parameters must be joined with `&`, not `?`.
     */
    public static final String PAY_GIFT_FREE = HTTP_CRASH+"/pay/v30/giftPayment?free";
    public static final String PAY_GIFT_BOX_GIFT = HTTP_CRASH+"/giftBox/boxGiftPayment";
    /**
     * This is the plain form of the gift payment address. The free variant above differs from it
     * only by the added query flag.
     */
    public static final String PAY_GIFT = HTTP_CRASH+"/pay/v30/giftPayment";


    /**
     * **********************************卡券相关*********************************************
     */
    //支付卡券
    public static final String URL_CARD_ARRAY= HTTP_CRASH + "/coupon/myCoupon";
    /**
     * The guards list is grouped under coupons but is built on `HTTP_CRASH` with a gift path.
     */
    public static final String URL_CONTR_LIST= HTTP_CRASH + "/gift/getGuards";


    /**
     * The report endpoint uses the live host's `/live` path, not the `/live-show` paths used
     * elsewhere for the live room.
     */
    public static final String URL_LIVE_REPORT = HTTP_LIVE + "/live/reported";

    /**
     * Built on `HTTP_USER`. The private `URL_HOST_PERSON_MAIN_PAGE` base holds the same value but
     * does not feed this address.
     */
    public static final String URL_PERSON_MAIN_PAGE = HTTP_USER+"/user/detail";

    //删除动态
    public static final String URL_DEL_DYNAMIC = HTTP_NEW_DY + "/dynamic/removeDynamic";
}
