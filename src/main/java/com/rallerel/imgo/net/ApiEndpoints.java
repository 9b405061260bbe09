/*
 * Holds the app's network addresses as public static final String constants, one per field, with
 * no methods, no mutable state and no required call order. Most values are complete literal URLs
 * for API calls or web pages. A few are built at class initialization with String.concat or by
 * prefixing ApiUrls.AS_GLB, and some are bare path tails or query fragments that only form an
 * address once appended to another string. Because the final class extends ApiUrls, ApiUrls's
 * accessible static constants can also be reached through ApiEndpoints. The @Deprecated marker
 * makes javac warn at each use from other classes.
 */
package com.rallerel.imgo.net;

/**
 * Centralized endpoint-url registry.
 * 接口地址的集中登记处。
 */
@Deprecated
public final class ApiEndpoints extends ApiUrls {

    /**
     * Initialized from a plain literal, so javac treats it as a compile-time constant and copies
     * the text into every class that reads it; the same holds for every literal field here. After
     * editing one, recompile its callers, or they keep the old address.
     */
    public static final String platformChannelsV1 = "https://minotro.glb.videohub.example/rider/config/platformChannels/v1";

    /**
     * 获取用户信息。
     */
    public static final String userInfo = "https://nuc.glb.videohub.example/GetUserInfo";

    /**
     * The name has no region, but the path uses the en segment, so this is enBindPhonePage plus
     * the bare "setpwd" query token. cnBindPhoneSetPwdPage and abroadBindPhoneSetPwdPage are the
     * same page in the other two region directories.
     */
    public static final String bindPhoneSetPwdPage = "https://app.videoportal.example/passport/en/aphone/bindphone/index.html?setpwd";

    /**
     * addFanFollow, addFollowFeed and fansAddFollow hold this same address; fansAddFollow builds
     * it with concat. Each is a separate constant, so changing one leaves the others pointing at
     * the old path.
     */
    public static final String addFollow = "https://feed.bz.videohub.example/fans/addFollow";

    /**
     * One of the v4 comment endpoints that share a host and a "v4/comment" prefix: list, reply
     * list, info, add, preAdd, delete, up, unup, top, count, tip info and reason list. Moving that
     * host or version means editing each field.
     */
    public static final String commentReport = "https://comment.videohub.example/v4/comment/report";

    public static final String ugcTimeline = "https://homepage.bz.videohub.example/ugc/timeline";

    public static final String upgcWorks = "https://tinker.glb.videohub.example/vod/upgc/works";

    /**
     * mtinyVideoPlayAlt holds identical text, so callers using either name reach the same
     * endpoint. A change to one does not carry over to the other.
     */
    public static final String mtinyVideoPlay = "https://mtiny.api.videohub.example/mgtv/v1/video/play";

    public static final String myTopDevote = "https://lp.glb.videohub.example/live/my-top-devote";

    public static final String artistRankList = "https://mguser.api.max.videohub.example/artist/getArtistListOrderByRankList";

    public static final String userActivity = "https://tinker.glb.videohub.example/user/getActivity";

    /**
     * The cn-region form of the change-password page. enChangePwdPage and abroadChangePwdPage
     * differ from it only in that one path segment, so all three must be updated together if the
     * page moves.
     */
    public static final String changePwdPage = "https://app.videoportal.example/passport/cn/aphone/bindphone/changepwd.html";

    /**
     * removeFollowFeed and fansRemoveFollow hold the same address; fansRemoveFollow gets it
     * through concat at class initialization. These are three independent fields, not aliases.
     */
    public static final String unfollowFans = "https://feed.bz.videohub.example/fans/removeFollow";

    public static final String commentReasonList = "https://comment.videohub.example/v4/comment/reasonList";

    public static final String myFollows = "https://feed.bz.videohub.example/fantuan/myFollows";

    public static final String mediaPlaylist = "https://homepage.bz.videohub.example/v2/user/media/playlist";

    /**
     * Uses a different first path segment under the same host than tinyUserFans, tinyUserFollow,
     * tinyUserUnfollow and tinyUserFollowing. Keep that when moving or renaming the group.
     */
    public static final String tinyUserInfo = "https://mtiny.api.videohub.example/tiny/v1/user/info";

    public static final String addFanFollow = "https://feed.bz.videohub.example/fans/addFollow";

    public static final String channelRecommend = "https://fantuan.bz.videohub.example/channel/recommend";

    public static final String userActivities = "https://tinker.glb.videohub.example/user/activities";

    public static final String abroadChangePwdPage = "https://app.videoportal.example/passport/abroad/aphone/bindphone/changepwd.html";

    public static final String dynamicAddPraise = "https://feed.bz.videohub.example/dynamic/addPraise";

    public static final String commentDelete = "https://comment.videohub.example/v4/comment/delete";

    public static final String myFans = "https://feed.bz.videohub.example/fantuan/myFans";

    public static final String klWordInfo = "https://club.api.videohub.example/kl/word/info";

    /**
     * Part of the short-video user group on one host. Fans, follow, unfollow and following share
     * its path prefix, while tinyUserInfo differs in the first segment.
     */
    public static final String tinyUserFans = "https://mtiny.api.videohub.example/mgtv/v1/user/fans";

    public static final String liveGiftList = "https://lp.glb.videohub.example/v2/live/giftlist";

    /**
     * Three download addresses sit on the same host. videoDownloadUrlV10 and videoDownloadUrlV11
     * use a "downloadUrl" path, while this v12 one ends in "download", so the three are not
     * interchangeable by version number alone.
     */
    public static final String videoDownloadV12 = "https://tinker.glb.videohub.example/v12/video/download";

    public static final String captcha = "https://nuc.glb.videohub.example/Captcha";

    public static final String enChangePwdPage = "https://app.videoportal.example/passport/en/aphone/bindphone/changepwd.html";

    public static final String dynamicRemovePraise = "https://feed.bz.videohub.example/dynamic/removePraise";

    public static final String commentList = "https://comment.videohub.example/v4/comment/getCommentList";

    public static final String taFollows = "https://feed.bz.videohub.example/fantuan/taFollows";

    /**
     * A bare origin with no trailing slash, so any path joined to it must start with "/".
     * contributeRank, fansLevel, hittopFansInfo and the other fields on this host spell the host
     * out in full, so editing this field alone does not move them.
     */
    public static final String hittopHost = "https://hittop.bz.videohub.example";

    public static final String mtinyRedirect = "https://mtiny.api.videohub.example/redirect";

    public static final String liveSendGift = "https://lp.glb.videohub.example/live/sendgift";

    public static final String videoShareInfo = "https://tinker.glb.videohub.example/video/share/info";

    public static final String verifySms = "https://nuc.glb.videohub.example/VerifySms";

    /**
     * The web logout page on the app host. It is separate from the logout constant further down,
     * which is an account API endpoint on another host.
     */
    public static final String logoutPage = "https://app.videohub.example/logout/index.html";

    public static final String counterAdd = "https://counter.bz.videohub.example/counter/add";

    public static final String videoReportReasonList = "https://comment.videohub.example/video/report/reasonList";

    public static final String taFans = "https://feed.bz.videohub.example/fantuan/taFans";

    public static final String contributeRank = "https://hittop.bz.videohub.example/fans/contributeRank";

    /**
     * layerConfV2 is the "confv2" sibling on the same host, and layerSelfReport completes the
     * group. Both configuration paths stay defined side by side.
     */
    public static final String layerConf = "https://layer.bz.videohub.example/layer/conf";

    public static final String liveBalance = "https://lp.glb.videohub.example/live/balance";

    /**
     * vcardCreate shares this host and its "api/v1/zp" prefix, differing only in the middle
     * segment ("zp" here, "vcard" there).
     */
    public static final String zpCreate = "https://vipact3.api.videohub.example/api/v1/zp/zp/create";

    public static final String mobileReg = "https://nuc.glb.videohub.example/MobileReg";
    /**
     * 青少年模式相关.
     */
    public static final String youthModePage = "https://app.videohub.example/hub-pages/#/youth-mode";

    /**
     * Pairs with counterAdd on the same host. The two differ only in the last path segment, add
     * versus remove.
     */
    public static final String counterRemove = "https://counter.bz.videohub.example/counter/remove";

    public static final String videoReportAdd = "https://comment.videohub.example/video/report/add";

    public static final String taFantuans = "https://feed.bz.videohub.example/fantuan/taFantuans";

    public static final String fansLevel = "https://hittop.bz.videohub.example/level/fansLevel";

    public static final String layerConfV2 = "https://layer.bz.videohub.example/layer/confv2";

    public static final String liveSendMsg = "https://lp.glb.videohub.example/live/sendmsg";

    public static final String vcardCreate = "https://vipact3.api.videohub.example/api/v1/zp/vcard/create";

    public static final String openTouch = "https://nuc.glb.videohub.example/OpenTouch";

    public static final String rsaKey = "https://tinker.glb.videohub.example/mobile/getRsaKey";

    public static final String allArtists = "https://mgtpl-api.glb.videohub.example/artist/getAllArtist";

    public static final String commentTop = "https://comment.videohub.example/v4/comment/topComment";

    public static final String removeFollowFeed = "https://feed.bz.videohub.example/fans/removeFollow";

    public static final String hittopFansInfo = "https://hittop.bz.videohub.example/level/fansInfo";

    public static final String layerSelfReport = "https://layer.bz.videohub.example/layer/selfreport";

    /**
     * One of three skin endpoints under the same "odin/c1/skin" prefix: list, info and config. The
     * other odin c1 endpoints use that host too, except odinChannelIndex.
     */
    public static final String skinList = "https://mob.bz.videohub.example/odin/c1/skin/list";

    /**
     * Barrage-related calls share one host: rdbarrage, wrbarrage, getctlbarrage, starbulletlist
     * and the "cdn/opbarrage" path, alongside avatar, up and report.
     */
    public static final String rdBarrage = "https://galaxy.glb.videohub.example/rdbarrage";

    public static final String touchLogin = "https://nuc.glb.videohub.example/TouchLogin";

    public static final String scanNotify = "https://nuc.glb.videohub.example/ScanNotify";

    public static final String batchDynamicDetails = "https://feed.bz.videohub.example/dynamic/getBatchDynamicDetails";

    public static final String commentTipInfo = "https://comment.videohub.example/v4/comment/getTipInfo";

    public static final String addFollowFeed = "https://feed.bz.videohub.example/fans/addFollow";

    public static final String fantuanRankInfo = "https://hittop.bz.videohub.example/fantuan/rankInfo";

    /**
     * One of the answer pages on the portal host. pk, my, result and share-open are sibling .html
     * files in the same directory, and answerHome points at the directory itself.
     */
    public static final String answerIndex = "https://app.videoportal.example/answer/index.html";

    public static final String skinInfo = "https://mob.bz.videohub.example/odin/c1/skin/info";

    public static final String ctlBarrage = "https://galaxy.glb.videohub.example/getctlbarrage";

    public static final String mobileCodeLogin = "https://nuc.glb.videohub.example/MobileCodeLogin";

    public static final String uploadAvatar = "https://nuc.glb.videohub.example/UploadAvatar";

    public static final String idolsLatestDynamic = "https://mgtpl-api.glb.videohub.example/artist/getIdolsLatestDynamic";

    public static final String imageStsToken = "https://upload-ugc.bz.videohub.example/upload/image/getStsToken";

    public static final String fantuanTimeline = "https://fantuan.bz.videohub.example/fantuan/timeline";

    public static final String taskToast = "https://hittop.bz.videohub.example/task/toast";

    public static final String answerPk = "https://app.videoportal.example/answer/pk.html";

    public static final String skinConfig = "https://mob.bz.videohub.example/odin/c1/skin/config";

    public static final String wrBarrage = "https://galaxy.glb.videohub.example/wrbarrage";

    public static final String getMobileCode = "https://nuc.glb.videohub.example/GetMobileCode";

    public static final String editAvatar = "https://nuc.glb.videohub.example/EditAvatar";

    public static final String homeDetail = "https://homepage.bz.videohub.example/user/home/getDetail";

    public static final String videoSignature = "https://upload-ugc.bz.videohub.example/upload/video/getSignature";

    public static final String fantuanTimelineV3 = "https://fantuan.bz.videohub.example/v3/fantuan/timeline";

    public static final String fantuanBroadcast = "https://hittop.bz.videohub.example/fantuan/broadcast";

    public static final String answerMy = "https://app.videoportal.example/answer/my.html";

    /**
     * Uses a snake_case path on its host, the same host as chatToken. The play-history group keeps
     * its own host and its own camelCase paths.
     */
    public static final String getHistory = "https://lb.glb.videohub.example/get_history";

    public static final String galaxyAvatar = "https://galaxy.glb.videohub.example/avatar";

    public static final String sdkLogin = "https://nuc.glb.videohub.example/SdkLogin";

    public static final String editUserInfo = "https://nuc.glb.videohub.example/EditUserInfo";

    public static final String ownDynamic = "https://feed.bz.videohub.example/v3/dynamic/getOwndynamic";

    public static final String commentPreAdd = "https://comment.videohub.example/v4/comment/preAdd";

    public static final String noticeList = "https://fantuan.bz.videohub.example/notice/list";

    public static final String periodList = "https://hittop.bz.videohub.example/period/periodList";

    /**
     * The directory form, with no trailing slash and no file name, unlike the other answer pages
     * that end in .html. Appending a file name requires adding "/" first.
     */
    public static final String answerHome = "https://app.videoportal.example/answer";

    public static final String negativeFeedback = "https://rc-channel.bz.videohub.example/negative_feedback";

    public static final String galaxyUp = "https://galaxy.glb.videohub.example/up";

    public static final String huaweiLogin = "https://nuc.glb.videohub.example/HuaweiLogin";

    /**
     * Ends with a slash, so a file name or query can be appended directly. feedbackCht is the same
     * page in the zh-CHT directory.
     */
    public static final String feedbackChs = "https://app.videoportal.example/feedback/zh-CHS/";

    public static final String homeVideoList = "https://homepage.bz.videohub.example/user/home/getVideoList";

    public static final String commentReplyList = "https://comment.videohub.example/v4/comment/getReplyList";

    public static final String fantuanRecommendList = "https://fantuan.bz.videohub.example/fantuan/recommendList";

    public static final String fantuanAbroadPage = "https://app.videoportal.example/fantuan-abroad";

    public static final String answerResult = "https://app.videoportal.example/answer/result.html";

    public static final String feedList = "https://tinker.glb.videohub.example/feed/list";

    public static final String galaxyReport = "https://galaxy.glb.videohub.example/report";

    public static final String abroadLogin = "https://nuc.glb.videohub.example/AbroadLogin";

    public static final String feedbackCht = "https://app.videoportal.example/feedback/zh-CHT/";

    public static final String homePlayList = "https://homepage.bz.videohub.example/user/home/getPlayList";

    public static final String commentInfo = "https://comment.videohub.example/v4/comment/info";

    public static final String fantuanHotSearch = "https://fantuan.bz.videohub.example/fantuan/hotSearch";
    /**
     * 域名及拼接符.
     */
    public static final String transferPage = "https://app.videohub.example/transfer/index.html?";

    public static final String answerShareOpen = "https://app.videoportal.example/answer/share-open.html";

    public static final String feedSource = "https://tinker.glb.videohub.example/feed/source";

    public static final String starBulletList = "https://galaxy.glb.videohub.example/starbulletlist";

    public static final String mobileLogin = "https://nuc.glb.videohub.example/MobileLogin";

    /**
     * Everything after "#" is a URL fragment, which HTTP clients do not send to the server. Query
     * parameters appended to this string land inside the fragment and reach only the page's own
     * script.
     */
    public static final String apprenticeTaskCenter = "https://app.videoportal.example/apprentice/#/taskCenter/UserTaskCenter";

    /**
     * videoSourceTinker2 carries the same "v8/video/getSource" path on a second host.
     * vodVideoSource is a different path on this host.
     */
    public static final String videoSourceV8 = "https://tinker.glb.videohub.example/v8/video/getSource";

    public static final String couponConsume = "https://tinker.glb.videohub.example/coupon/consume";

    public static final String fantuanSearch = "https://fantuan.bz.videohub.example/fantuan/search";
    /**
     * 粉团任务页面
     */
    public static final String fantuanTaskPage = "https://app.videoportal.example/fantuan/task.html";

    public static final String mobileInfoSwitch = "https://tinker.glb.videohub.example/mobile/infoSwitch";

    public static final String feedInfo = "https://tinker.glb.videohub.example/feed/info";

    public static final String upgcRecommend = "https://rc-upgc.api.videohub.example/upgc/recomend";

    public static final String gatewaySwitch = "https://nuc.glb.videohub.example/GatewaySwitch";

    public static final String creditsUrl = "https://credits.bz.videohub.example/credits/url";

    public static final String vodVideoAuth = "https://tinker.glb.videohub.example/vod/video/auth";

    public static final String playError = "https://tinker.glb.videohub.example/mobile/playerror";

    public static final String feedSearch = "https://fantuan.bz.videohub.example/feed/search";

    /**
     * A path tail with a leading slash and no host; it equals the end of fantuanTaskPage. Joined
     * to a base with no trailing slash it yields one "/", but joined to a base that ends in "/" it
     * yields "//".
     */
    public static final String taskPageSuffix = "/task.html";

    /**
     * The subscription group on this host: subscribe, unsubscribe, sub, unsub, unsub/batch and
     * query. yyInfo uses the same "yy" segment but on a different host.
     */
    public static final String yySubscribe = "https://yy.bz.videohub.example/yy/subscribe";

    public static final String feedDownload = "https://tinker.glb.videohub.example/feed/download";

    public static final String videoDownloadUrlV10 = "https://tinker.glb.videohub.example/v10/video/downloadUrl";

    public static final String mobileOneKeyLogin = "https://nuc.glb.videohub.example/MobileOneKeyLogin";

    public static final String creditsToast = "https://credits.bz.videohub.example/credits/toast";

    public static final String vodVideoSource = "https://tinker.glb.videohub.example/vod/video/source";

    public static final String mobileUpdate = "https://tinker.glb.videohub.example/mobile/update";

    public static final String feedShare = "https://fantuan.bz.videohub.example/feed/share";

    public static final String upgradeToast = "https://hittop.bz.videohub.example/fantuan/upgradeToast";

    public static final String yyUnsubscribe = "https://yy.bz.videohub.example/yy/unsubscribe";

    /**
     * Ends in "abroad=", so the caller must append the value. Appending nothing sends the
     * parameter with an empty value. transferPage is the same page ending at "?", ready for a
     * whole query string.
     */
    public static final String transferAbroadPage = "https://app.videohub.example/transfer/index.html?abroad=";

    public static final String videoDownloadUrlV11 = "https://tinker.glb.videohub.example/v11/video/downloadUrl";

    public static final String checkPwdSet = "https://nuc.glb.videohub.example/CheckPwdSet";

    public static final String creditsDirectNotify = "https://credits.bz.videohub.example/task/directNotify";

    public static final String videoTitle = "https://tinker.glb.videohub.example/video/title";

    /**
     * Ends with a slash, so a page path or query can follow directly. It shares the web host and
     * the "v/m/v" prefix with cashCouponMyPage.
     */
    public static final String mallPage = "https://www.videohub.example/v/m/v/2016/lephone/mall/";

    public static final String topicHotList = "https://fantuan.bz.videohub.example/topic/hotList";

    public static final String fansrankFootprintPage = "https://app.videoportal.example/fantuan/fansrank-contribution-footprint-page.html";

    public static final String yyQuery = "https://yy.bz.videohub.example/yy/query";

    /**
     * A query fragment with no host or path that begins with "&". Appended to an address that
     * already has a "?" query it adds src and page parameters. Without a "?" in front, the "&"
     * stays part of the path.
     */
    public static final String protocolPrivacyQuery = "&src=intlhub&page=protocal-privacy";

    public static final String channelLive = "https://tinker.glb.videohub.example/v1/channel/live";

    public static final String checkAccount = "https://nuc.glb.videohub.example/CheckAccount";

    public static final String bubbleShow = "https://credits.bz.videohub.example/bubble/show";

    public static final String videoSourceTinker2 = "https://tinker2.glb.videohub.example/v8/video/getSource";

    public static final String unicomMobileByImsi = "https://unicomclient.api.videohub.example/v1/operator_client/getMobileByimsi";

    public static final String topicList = "https://fantuan.bz.videohub.example/topic/list";

    public static final String rankHotsPage = "https://app.videoportal.example/fantuan/rank-hots.html";

    public static final String yySub = "https://yy.bz.videohub.example/yy/sub";
    /**
     * 获取mac地址策略的接口地址
     */
    public static final String bucketMac = "https://mob.bz.videohub.example/odin/c1/bucket/mac";

    public static final String playHistoryV2 = "https://playhistory.glb.videohub.example/playHistory/v2";

    public static final String getEmailCode = "https://nuc.glb.videohub.example/GetEmailCode";

    public static final String bubbleUp = "https://credits.bz.videohub.example/bubble/up";

    public static final String videoInfoV10 = "https://tinker.glb.videohub.example/v10/video/info";

    /**
     * 获取IP接口
     */
    public static final String ipInfo = "https://ip.taobao.com/service/getIpInfo.php?ip=myip";

    public static final String topicVodList = "https://fantuan.bz.videohub.example/v2/topic/vod/list";

    /**
     * Path tail equal to the end of rankHotsPage, with a leading slash. The same joining rule as
     * taskPageSuffix applies: use a base without a trailing slash.
     */
    public static final String rankHotsSuffix = "/rank-hots.html";

    public static final String yyUnsub = "https://yy.bz.videohub.example/yy/unsub";

    public static final String playHistoryV3 = "https://playhistory.glb.videohub.example/playHistory/v3";

    public static final String emailReg = "https://nuc.glb.videohub.example/EmailReg";

    public static final String creditsTake = "https://credits.bz.videohub.example/user/creditsTake";

    /**
     * Search-side calls on one host carry their own versions: search v12, suggest v2, recommend
     * v2, entrance v3, and the cinema search, entrance and suggest at v1. Bumping one does not
     * bump the others.
     */
    public static final String searchV12 = "https://mobileso.glb.videohub.example/aphone/search/v12";

    /**
     * Push-notification endpoints share a host and the "v2/mpns" prefix: pushAlert info,
     * getInitChannel, and setting info and report.
     */
    public static final String pushAlertInfo = "https://mpns-intel.api.videohub.example/v2/mpns/pushAlert/info";

    public static final String topicDetail = "https://fantuan.bz.videohub.example/topic/detail";

    public static final String applyNoticePage = "https://app.videoportal.example/fantuan/apply-notice.html";

    public static final String yyUnsubBatch = "https://yy.bz.videohub.example/yy/unsub/batch";
    /**
     * 青少年-儿童信息.
     */
    public static final String childrenInfo = "https://nuc.glb.videohub.example/children/info";

    /**
     * The play-history group mixes versions. add, delete, heartbeat, getSync, setSync and tips sit
     * under v2, while get and getHistoryInfo sit under v3. playHistoryV2 and playHistoryV3 are the
     * bare version roots.
     */
    public static final String playHistoryHeartbeat = "https://playhistory.glb.videohub.example/playHistory/v2/heartbeat";

    public static final String checkYouthPwdSet = "https://nuc.glb.videohub.example/CheckYouthPwdSet";

    public static final String creditsBalance = "https://credits.bz.videohub.example/user/creditsBalance";

    public static final String suggestV2 = "https://mobileso.glb.videohub.example/mobile/suggest/v2";

    public static final String initChannel = "https://mpns-intel.api.videohub.example/v2/mpns/getInitChannel";

    public static final String topicFantuanRecommendList = "https://fantuan.bz.videohub.example/topic/fantuan/recommendList";

    /**
     * Path tail matching the end of applyNoticePage. Like the other *Suffix fields it carries no
     * host and starts with "/".
     */
    public static final String applyNoticeSuffix = "/apply-notice.html";

    public static final String collectAdd = "https://collect.glb.videohub.example/collect/add";

    public static final String childrenAdd = "https://nuc.glb.videohub.example/children/add";

    public static final String playHistoryGetV3 = "https://playhistory.glb.videohub.example/playHistory/v3/get";

    public static final String setYouthPwd = "https://nuc.glb.videohub.example/SetYouthPwd";

    public static final String categoryGoods = "https://credits.bz.videohub.example/db/getCategoryGoods";

    public static final String mobileRecommendV2 = "https://mobileso.glb.videohub.example/mobile/recommend/v2";

    public static final String mpnsSettingInfo = "https://mpns-intel.api.videohub.example/v2/mpns/setting/info";

    /**
     * Differs from fantuanRecommendList in its path ("recommend/list" against "recommendList"), so
     * it is a distinct address, not a duplicate. topicFantuanRecommendList is a third, under the
     * topic prefix.
     */
    public static final String fantuanRecommendListAlt = "https://fantuan.bz.videohub.example/fantuan/recommend/list";

    public static final String voteSharePage = "https://app.videoportal.example/fantuan/vote-share.html";

    public static final String collectRemove = "https://collect.glb.videohub.example/collect/remove";

    public static final String childrenUpdate = "https://nuc.glb.videohub.example/children/update";

    public static final String playHistoryDelete = "https://playhistory.glb.videohub.example/playHistory/v2/delete";

    public static final String changeYouthPwd = "https://nuc.glb.videohub.example/ChangeYouthPwd";

    public static final String creditsSelectedIcon = "https://credits.bz.videohub.example/credits/selectedIcon";

    public static final String mobileEntranceV3 = "https://mobileso.glb.videohub.example/mobile/entrance/v3";

    public static final String mpnsSettingReport = "https://mpns-intel.api.videohub.example/v2/mpns/setting/report";

    public static final String topicRelationList = "https://fantuan.bz.videohub.example/topic/fantuan/relationList";

    /**
     * Path tail matching the end of voteSharePage. It carries no host, so it only becomes an
     * address when appended to one.
     */
    public static final String voteShareSuffix = "/vote-share.html";

    public static final String broadcostConf = "https://playbill.api.videohub.example/broadcost/conf";

    public static final String petInfo = "https://yeah.bz.videohub.example/api/petInfo";

    public static final String playHistoryAdd = "https://playhistory.glb.videohub.example/playHistory/v2/add";

    public static final String verifyYouthPwd = "https://nuc.glb.videohub.example/VerifyYouthPwd";

    public static final String creditsSelectedToast = "https://credits.bz.videohub.example/credits/selectedToast";

    /**
     * rcMobileRankAlt holds identical text. rcMobileUser shares the host and the "mobile" prefix.
     */
    public static final String rcMobileRank = "https://rc.videohub.example/mobile/rank";

    public static final String bannerList = "https://fantuan.bz.videohub.example/banner/list";

    public static final String topicFeedTimeline = "https://fantuan.bz.videohub.example/topic/feed/timeline";

    public static final String voteIntroducePage = "https://app.videoportal.example/fantuan/vote-introduce.html";

    /**
     * Shares the "yy" segment with the subscription fields but sits on the same host as
     * broadcostConf, so it does not move when that group's host changes.
     */
    public static final String yyInfo = "https://playbill.api.videohub.example/yy/info";

    public static final String userRecInsert = "https://rc-channel.bz.videohub.example/user_rec_insert";

    public static final String playHistoryGetSync = "https://playhistory.glb.videohub.example/playHistory/v2/getSync";

    /**
     * The same zh-CHS user protocol path as appUserProtocolChs but on a different host, so the two
     * strings are distinct. userProtocolCht mirrors this for zh-CHT.
     */
    public static final String userProtocolChs = "https://app.videoportal.example/protocol/zh-CHS/user.html";

    public static final String creditsPushTask = "https://credits.bz.videohub.example/user/pushTask";

    public static final String cinemaSearchV1 = "https://mobileso.glb.videohub.example/cinema/search/v1";

    public static final String squareCardListV2 = "https://fantuan.bz.videohub.example/square/cardList/v2";

    public static final String topicFeedHot = "https://fantuan.bz.videohub.example/topic/feed/hot";

    /**
     * Path tail matching the end of voteIntroducePage, with a leading slash and no host.
     */
    public static final String voteIntroduceSuffix = "/vote-introduce.html";

    /**
     * The red-packet-rain group on one host uses snake_case paths under "rp_rain": config/update,
     * open, open_multi, result and info.
     */
    public static final String rpRainConfigUpdate = "https://rprain.bz.videohub.example/rp_rain/config/update";

    public static final String petMoment = "https://pet.bz.videohub.example/user/pet/moment";

    public static final String playHistorySetSync = "https://playhistory.glb.videohub.example/playHistory/v2/setSync";

    public static final String userProtocolCht = "https://app.videoportal.example/protocol/zh-CHT/user.html";

    public static final String userSync = "https://tinker.glb.videohub.example/user/sync";

    public static final String cinemaEntranceV1 = "https://mobileso.glb.videohub.example/cinema/entrance/v1";

    public static final String squareStarList = "https://fantuan.bz.videohub.example/square/starList";

    public static final String topicFeedList = "https://fantuan.bz.videohub.example/topic/feed/list";

    /**
     * Management operations share the "manage/operate" prefix: list, preSet, set and mobileCheck.
     */
    public static final String operateList = "https://fantuan.bz.videohub.example/manage/operate/list";

    public static final String rpRainOpenMulti = "https://rprain.bz.videohub.example/rp_rain/open_multi";

    public static final String petInfoDetail = "https://pet.bz.videohub.example/user/pet/info";

    public static final String playHistoryInfo = "https://playhistory.glb.videohub.example/playHistory/v3/getHistoryInfo";

    public static final String getVoiceCode = "https://nuc.glb.videohub.example/GetVoiceCode";
    /**
     * 会员俱乐部页面
     */
    public static final String vipGrowthPage = "https://club.videohub.example/act/vip_growth/index.html?ftype=5&pagename=ACT_D&source=vipgrowth_20180605140645_appandroid_head_grade&platform=3";

    public static final String cinemaSuggestV1 = "https://mobileso.glb.videohub.example/cinema/suggest/v1";

    public static final String squareActivityList = "https://fantuan.bz.videohub.example/square/activityList";

    public static final String feedImageList = "https://fantuan.bz.videohub.example/feed/imageList";

    public static final String operatePreSet = "https://fantuan.bz.videohub.example/manage/operate/preSet";

    /**
     * rpRainOpenMulti differs only by the "_multi" suffix on the same path. Choose the field by
     * the exact path needed.
     */
    public static final String rpRainOpen = "https://rprain.bz.videohub.example/rp_rain/open";

    public static final String petInfoByVideo = "https://pet.bz.videohub.example/user/pet/getInfoByVideo";
    /**
     * 频道墙地址
     */
    public static final String lcChannelIndex = "https://lc.glb.videohub.example".concat("/channel/index");
    /**
     * 获取短信区号.
     */
    public static final String smsAreaCode = "https://nuc.glb.videohub.example/v1/GetSmsAreaCode";

    public static final String userPayConfig = "https://tinker.glb.videohub.example/user/payConfig";

    /**
     * Interaction calls on this host mix versions: dynamicinfo, like, unlike and watch under v2,
     * and like (vcLikeV3) and dislike under v3.
     */
    public static final String vcDynamicInfo = "https://vc.videohub.example/v2/dynamicinfo";

    public static final String squareRedDot = "https://fantuan.bz.videohub.example/square/redDot";

    public static final String voteRecommend = "https://fantuan.bz.videohub.example/vote/recommend";

    public static final String operateSet = "https://fantuan.bz.videohub.example/manage/operate/set";

    public static final String rpRainResult = "https://rprain.bz.videohub.example/rp_rain/result";

    public static final String vodStarPoints = "https://tinker.glb.videohub.example/vod/star/points";

    /**
     * Built with String.concat, a method call, so it is not a compile-time constant. The string is
     * made when the class initializes and read at run time, and callers see an edit without
     * recompiling. The other concat-built fields behave the same way.
     */
    public static final String lcCommonList = "https://lc.glb.videohub.example".concat("/list/getCommonList");
    /**
     * 验证token
     */
    public static final String checkTicket = "https://nuc.glb.videohub.example/CheckTicket";

    /**
     * clubPayPageAlt holds identical text. Either name reaches the same page, but each must be
     * edited on its own.
     */
    public static final String clubPayPage = "https://club.videohub.example/intlhub/pay/index.html";

    public static final String vcLike = "https://vc.videohub.example/v2/like";

    public static final String squareReadRedDot = "https://fantuan.bz.videohub.example/square/readRedDot";

    public static final String voteApply = "https://fantuan.bz.videohub.example/vote/apply";

    public static final String operateMobileCheck = "https://fantuan.bz.videohub.example/manage/operate/mobileCheck";

    public static final String rpRainInfo = "https://rprain.bz.videohub.example/rp_rain/info";

    public static final String appStartReport = "https://crd.api.videohub.example/report/app_start";

    public static final String lcChannelLive = "https://lc.glb.videohub.example".concat("/channel/live");

    public static final String appUserProtocolChs = "https://app.videohub.example/protocol/zh-CHS/user.html";
    /**
     * 跳转俱乐部会员页
     */
    public static final String clubPayPageAlt = "https://club.videohub.example/intlhub/pay/index.html";

    public static final String vcUnlike = "https://vc.videohub.example/v2/unlike";

    public static final String squareBookStar = "https://fantuan.bz.videohub.example/square/bookStar";

    public static final String voteList = "https://fantuan.bz.videohub.example/vote/list";

    public static final String fansrankTitleMainPage = "https://app.videoportal.example/fantuan/fansrank-titlemain-page.html";

    public static final String courierPoll = "https://courier.bz.videohub.example/v2/message/poll";

    /**
     * Points at a host outside the app's own domains, as do cmccAgreement and ipInfo.
     * cmccAgreement also carries a fixed "hidetop=true" query.
     */
    public static final String cmpassportContract = "https://wap.cmpassport.com/resources/html/contract.html";

    /**
     * Built with concat from the feed host plus the path. The result matches what a literal would
     * hold, but it is initialized at run time rather than inlined into callers.
     */
    public static final String fansIsFollowed = "https://feed.bz.videohub.example".concat("/fans/isFollowed");

    public static final String appUserProtocolCht = "https://app.videohub.example/protocol/zh-CHT/user.html";

    public static final String vipGrowthDanmuPage = "https://club.videohub.example/act/vip_growth/index.html?ftype=5&pagename=ACT_D&source=vipgrowth_2019030411_appandroid_dianbo_danmu&platform=3&actid=vipgrowth_2019030411_appandroid_dianbo_danmu";

    public static final String vcWatch = "https://vc.videohub.example/v2/watch";

    public static final String fantuanFlopBroadcast = "https://fantuan.bz.videohub.example/v2/fantuan/flopBroadcast";

    public static final String voteFantuanList = "https://fantuan.bz.videohub.example/vote/fantuanList";

    /**
     * Path tail matching the end of fansrankTitleMainPage, with a leading slash and no host.
     */
    public static final String fansrankTitleMainSuffix = "/fansrank-titlemain-page.html";

    public static final String courierNewMessage = "https://courier.bz.videohub.example/v2/message/getNewMessage";

    public static final String cmccAgreement = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";

    public static final String fansInfo = "https://feed.bz.videohub.example".concat("/fans/fansInfo");

    public static final String appUserProtocolEn = "https://app.videohub.example/protocol/en-US/user.html";

    public static final String channelVipTips = "https://tinker.glb.videohub.example/channel/vipTips";

    public static final String addFavorite = "https://tinker.glb.videohub.example/user/addFavorite";

    public static final String fantuanFansMessage = "https://fantuan.bz.videohub.example/v2/fantuan/fansMessage";

    public static final String voteVoting = "https://fantuan.bz.videohub.example/vote/voting";

    public static final String fansrankSmallRulePage = "https://app.videoportal.example/fantuan/fansrank-smallfantuan-rule.html";

    public static final String courierList = "https://courier.bz.videohub.example/v2/message/getList";

    /**
     * Carries three fixed flags (isHideNavBar, isFullScreen, isBack, each set to 1). Extra
     * parameters must be appended with "&", not "?".
     */
    public static final String treasureBowlPointsPage = "https://app.videohub.example/h/treasure-bowl/points-detail?isHideNavBar=1&isFullScreen=1&isBack=1";

    public static final String artistShortcutCollectLive = "https://feed.bz.videohub.example".concat("/artist/getShortcutCollectLiveArtist");

    public static final String privacyStatementChs = "https://app.videohub.example/protocol/zh-CHS/privacy-protection-statement.html";

    public static final String dynamicEntry = "https://dynamic.glb.videohub.example/client/dynamic_entry";

    public static final String removeFavorite = "https://tinker.glb.videohub.example/user/removeFavorite";

    public static final String bannerIgnore = "https://fantuan.bz.videohub.example/banner/ignore";

    /**
     * Same text as noticeList. Both stay defined, so an edit to one does not reach callers of the
     * other.
     */
    public static final String noticeListAlt = "https://fantuan.bz.videohub.example/notice/list";

    /**
     * Path tail matching the end of fansrankSmallRulePage. It must be joined to a base without a
     * trailing slash to avoid "//".
     */
    public static final String fansrankSmallRuleSuffix = "/fansrank-smallfantuan-rule.html";

    public static final String courierClearUnread = "https://courier.bz.videohub.example/v2/message/clearUnread";

    /**
     * A v1 message poll and getNewMessages on a separate host from the courier message group. The
     * two sets are not interchangeable.
     */
    public static final String pigeonPoll = "https://pigeon.bz.videohub.example/v1/message/poll";

    public static final String areaInfo = "https://tinker.glb.videohub.example/mobile/areaInfo";

    public static final String artistUpdateRts = "https://feed.bz.videohub.example/artist/updaterts";

    public static final String privacyStatementCht = "https://app.videohub.example/protocol/zh-CHT/privacy-protection-statement.html";

    public static final String creditsSpecialBarragePage = "https://app.videohub.example/credits/index.html?from=specialbarrage";

    public static final String collectIsCollect = "https://collect.glb.videohub.example/collect/isCollect";

    public static final String feedSquareV2 = "https://fantuan.bz.videohub.example/feed/square/v2";

    public static final String memberList = "https://fantuan.bz.videohub.example/member/list";

    public static final String fansrankCreativeRulePage = "https://app.videoportal.example/fantuan/fansrank-creativefantuan-rule.html";

    public static final String courierDelete = "https://courier.bz.videohub.example/v2/message/delete";

    public static final String pigeonNewMessages = "https://pigeon.bz.videohub.example/v1/message/getNewMessages";

    public static final String odinChannelList = "https://mob.bz.videohub.example/odin/c1/channel/list";

    /**
     * Built with concat like the other mglive fields (followed-shows, topical-artist,
     * more-artist), so all four are computed at class initialization.
     */
    public static final String mgliveOnline = "https://mglive.api.max.videohub.example".concat("/live/online");

    public static final String privacyStatementEn = "https://app.videohub.example/protocol/en-US/privacy-protection-statement.html";

    /**
     * 隐私协议-手机信息权限.
     */
    public static final String ruleProtocolPhone = "https://app.videohub.example/protocol/zh-CHS/rule.html?phone";

    public static final String collectAddAlt = "https://collect.glb.videohub.example/collect/add";

    public static final String fantuanFeedNew = "https://fantuan.bz.videohub.example/fantuan/feedNew";

    public static final String memberIsAllow = "https://fantuan.bz.videohub.example/member/isAllow";

    /**
     * Path tail matching the end of fansrankCreativeRulePage, with a leading slash and no host.
     */
    public static final String fansrankCreativeRuleSuffix = "/fansrank-creativefantuan-rule.html";

    public static final String courierClear = "https://courier.bz.videohub.example/v2/message/clear";

    public static final String galaxyOpBarrage = "https://galaxy.glb.videohub.example/cdn/opbarrage";

    /**
     * Unlike the other odin c1 endpoints, this channel index sits on a separate staging-style
     * host. stOdinChannelIndex carries the same path on yet another host.
     */
    public static final String odinChannelIndex = "https://mob-st.bz.videohub.example/odin/c1/channel/index";

    public static final String mgliveFollowedShows = "https://mglive.api.max.videohub.example".concat("/live-show/followed-shows");

    /**
     * The cn-region device page. abroadDevicePage and enDevicePage differ only in that path
     * segment.
     */
    public static final String devicePage = "https://app.videoportal.example/passport/cn/aphone/device/index.html";

    /**
     * 隐私协议-位置权限.
     */
    public static final String ruleProtocolLocation = "https://app.videohub.example/protocol/zh-CHS/rule.html?location";

    public static final String collectPreAdd = "https://collect.glb.videohub.example/collect/preAdd";

    public static final String myFantuans = "https://feed.bz.videohub.example/fantuan/myFantuans";

    public static final String memberApply = "https://fantuan.bz.videohub.example/member/apply";

    public static final String fansrankContributionRulePage = "https://app.videoportal.example/fantuan/fansrank-contribution-rule.html";

    public static final String courierNotifyType = "https://courier.bz.videohub.example/v2/message/getNotifyType";

    public static final String popularSquareList = "https://hb-audio-h5.api.videohub.example/client/square/popular/list";

    public static final String stOdinChannelIndex = "https://st.bz.videohub.example/odin/c1/channel/index";

    public static final String mgliveTopicalArtist = "https://mglive.api.max.videohub.example".concat("/follow/topical-artist");

    public static final String abroadDevicePage = "https://app.videoportal.example/passport/abroad/aphone/device/index.html";

    /**
     * 隐私协议-摄像头权限.
     */
    public static final String ruleProtocolCamera = "https://app.videohub.example/protocol/zh-CHS/rule.html?camera";

    public static final String collectRemoveAlt = "https://collect.glb.videohub.example/collect/remove";

    public static final String fantuanSoKeyword = "https://fantuan.bz.videohub.example/fantuan/soKeyword";

    public static final String topicStarFeeds = "https://fantuan.bz.videohub.example/topic/feed/starFeeds";

    /**
     * Path tail matching the end of fansrankContributionRulePage.
     */
    public static final String fansrankContributionSuffix = "/fansrank-contribution-rule.html";

    public static final String courierSetNotifyType = "https://courier.bz.videohub.example/v2/message/setNotifyType";

    public static final String musicList = "https://tinker.glb.videohub.example/v1/album/musicList";

    public static final String odinChannelAds = "https://mob.bz.videohub.example/odin/c1/channel/ads";

    public static final String mgliveMoreArtist = "https://mglive.api.max.videohub.example".concat("/follow/more-artist");

    public static final String enDevicePage = "https://app.videoportal.example/passport/en/aphone/device/index.html";

    /**
     * 隐私协议-手机存储权限
     */
    public static final String ruleProtocolFile = "https://app.videohub.example/protocol/zh-CHS/rule.html?file";

    public static final String collectUpdateInfo = "https://collect.glb.videohub.example/collect/getUpdateInfo";

    public static final String ugcUserInfo = "https://homepage.bz.videohub.example/ugc/userInfo";

    public static final String fantuanStarFeedsV2 = "https://fantuan.bz.videohub.example/fantuan/starFeeds/v2";

    /**
     * Ends in "fansLevel=", so the level must be appended. For example, appending 3 gives a query
     * of "fansLevel=3", and appending nothing leaves the value empty.
     */
    public static final String fansrankTitleRulePage = "https://app.videoportal.example/fantuan/fansrank-title-rule.html?fansLevel=";

    public static final String meModuleList = "https://me.bz.videohub.example/module/list";

    public static final String hbFeedList = "https://hb-jbp.api.videohub.example/feed/list";

    public static final String odinChannelListPage = "https://mob.bz.videohub.example/odin/c1/channel/listpage";

    public static final String fansAddFollow = "https://feed.bz.videohub.example".concat("/fans/addFollow");

    public static final String cnForgetPwdPage = "https://app.videoportal.example/passport/cn/aphone/forgetpwd/index.html";

    /**
     * 隐私协议-麦克风权限.
     */
    public static final String ruleProtocolMike = "https://app.videohub.example/protocol/zh-CHS/rule.html?mike";

    public static final String collectPreUpdateInfo = "https://collect.glb.videohub.example/collect/getPreUpdateInfo";

    public static final String homeUserInfoV2 = "https://homepage.bz.videohub.example/v2/user/userInfo";

    public static final String fantuanFeedBest = "https://fantuan.bz.videohub.example/fantuan/feedBest";

    /**
     * Unlike the other suffixes this tail includes the "?fansLevel=" query opener. Appending it to
     * a path that already has a "?" produces a second "?", and a level value must still follow it.
     */
    public static final String fansrankTitleRuleSuffix = "/fansrank-title-rule.html?fansLevel=";

    public static final String meTabSetting = "https://me.bz.videohub.example/tab/setting";

    public static final String hbFeedInterposition = "https://hb-jbp.api.videohub.example/feed/interposition";

    public static final String odinVideoList = "https://mob.bz.videohub.example/odin/c1/video/list";

    public static final String fansRemoveFollow = "https://feed.bz.videohub.example".concat("/fans/removeFollow");

    public static final String abroadForgetPwdPage = "https://app.videoportal.example/passport/abroad/aphone/forgetpwd/index.html";

    /**
     * 隐私协议-获取设备信息.
     */
    public static final String ruleProtocolAd = "https://app.videohub.example/protocol/zh-CHS/rule.html?ad";

    public static final String collectTab = "https://collect.glb.videohub.example/collect/tab";

    public static final String feedDetail = "https://fantuan.bz.videohub.example/feed/detail";

    public static final String myFantuanList = "https://fantuan.bz.videohub.example/my/fantuan/list";

    public static final String fantuanStarComing = "https://fantuan.bz.videohub.example/v2/fantuan/starComing";

    public static final String roomConfig = "https://lp.glb.videohub.example/room/config";

    public static final String ralnotixConfig = "https://hb-jbp.api.videohub.example/ralnotix/config";

    /**
     * 频道推荐地址
     */
    public static final String rcMobileUser = "https://rc.videohub.example/mobile/user";

    public static final String courierV3Poll = "https://courier.bz.videohub.example/v3/message/poll";

    public static final String enForgetPwdPage = "https://app.videoportal.example/passport/en/aphone/forgetpwd/index.html";

    /**
     * Reuses the single zh-CHS rule page like the other ruleProtocol fields, picking a section
     * with the bare query token "date", which has no "=" or value.
     */
    public static final String ruleProtocolDate = "https://app.videohub.example/protocol/zh-CHS/rule.html?date";

    public static final String collectList = "https://collect.glb.videohub.example/collect/getList";

    public static final String feedCreate = "https://fantuan.bz.videohub.example/feed/create";

    /**
     * tinyVideoMineV2 is the v2 form, and tinyVideoLikeList and tinyVideoLikeListV2 follow the
     * same v1/v2 split under the same prefix.
     */
    public static final String tinyVideoMine = "https://mtiny.api.videohub.example/mgtv/v1/video/mine";

    public static final String mgtplIsFans = "https://mgtpl-api.glb.videohub.example/fans/isFans";

    /**
     * 加密ticket、key.
     */
    public static final String encryptTicket = "https://nuc.glb.videohub.example/EncryptTicket";

    public static final String musicSource = "https://tinker.glb.videohub.example/v1/music/getSource";

    public static final String zlUserHot = "https://zl.bz.videohub.example/user/hot";

    public static final String courierV3List = "https://courier.bz.videohub.example/v3/message/list";

    /**
     * The forgot-password page with the bare "forgetphone" token. The forgetemail variants and the
     * plain forgot-password pages use the same path, and each exists for cn, abroad and en.
     */
    public static final String cnForgetPhonePage = "https://app.videoportal.example/passport/cn/aphone/forgetpwd/index.html?forgetphone";

    /**
     * 频道
     */
    public static final String channelSpecial = "https://tinker.glb.videohub.example/channel/special";

    public static final String collectPreList = "https://collect.glb.videohub.example/collect/getPreList";

    public static final String feedbackReportOptions = "https://fantuan.bz.videohub.example/feedback/reportOptions";

    public static final String tinyVideoMineV2 = "https://mtiny.api.videohub.example/mgtv/v2/video/mine";

    public static final String mobileConfig = "https://tinker.glb.videohub.example/mobile/config";

    public static final String userRec = "https://rc-channel.bz.videohub.example/user_rec";

    public static final String subCollectAdd = "https://collect.glb.videohub.example/sub/collect/add";

    public static final String zlTopTypeList = "https://zl.bz.videohub.example/top/type_list";

    /**
     * An unversioned "message/getList" path, distinct from courierList, which uses the v2 prefix
     * on the same host.
     */
    public static final String courierMessageList = "https://courier.bz.videohub.example/message/getList";

    public static final String abroadForgetPhonePage = "https://app.videoportal.example/passport/abroad/aphone/forgetpwd/index.html?forgetphone";

    public static final String userFavorites = "https://tinker.glb.videohub.example/user/favorites";

    public static final String collectDelete = "https://collect.glb.videohub.example/collect/delete";

    public static final String feedbackReportFeed = "https://fantuan.bz.videohub.example/feedback/reportFeed";

    public static final String tinyVideoLikeList = "https://mtiny.api.videohub.example/mgtv/v1/video/likeList";

    public static final String platformAppConf = "https://platconf.api.videohub.example/app/conf";

    public static final String plFollowShow = "https://pl-follow.bz.videohub.example/user_show_follow";

    public static final String subCollectRemove = "https://collect.glb.videohub.example/sub/collect/remove";

    public static final String zlTopList = "https://zl.bz.videohub.example/top/list";

    public static final String courierGetSwitch = "https://courier.bz.videohub.example/message/getSwitch";

    public static final String enForgetPhonePage = "https://app.videoportal.example/passport/en/aphone/forgetpwd/index.html?forgetphone";

    /**
     * Same text as removeFavorite. userFavorites and addFavorite are the related calls on that
     * host.
     */
    public static final String userRemoveFavorite = "https://tinker.glb.videohub.example/user/removeFavorite";

    public static final String collectClear = "https://collect.glb.videohub.example/collect/clear";

    public static final String feedbackIgnoreFeed = "https://fantuan.bz.videohub.example/feedback/ignoreFeed";

    public static final String tinyVideoLikeListV2 = "https://mtiny.api.videohub.example/mgtv/v2/video/likeList";

    /**
     * Uses "+" on ApiUrls.AS_GLB, so its host follows whatever AS_GLB holds, and editing that base
     * moves this address too. The path begins with "/", so an AS_GLB ending in "/" would produce
     * "//".
     */
    public static final String orderStatusUrl = ApiUrls.AS_GLB + "/client/order/order_status";

    public static final String tagsNegativeFeedback = "https://tags.bz.videohub.example/negative_feedback";

    public static final String subCollectCheck = "https://collect.glb.videohub.example/sub/collect/check";

    public static final String zlUserInfo = "https://zl.bz.videohub.example/user/info";

    public static final String courierSetSwitch = "https://courier.bz.videohub.example/message/setSwitch";

    public static final String cnForgetEmailPage = "https://app.videoportal.example/passport/cn/aphone/forgetpwd/index.html?forgetemail";

    /**
     * 我的优惠券页面.
     */
    public static final String cashCouponMyPage = "https://www.videohub.example/v/m/v/2017/cash_coupon/my/";

    public static final String collectSyncList = "https://collect.glb.videohub.example/collect/syncList";

    public static final String feedDelete = "https://fantuan.bz.videohub.example/feed/delete";

    public static final String mtinyVideoPlayAlt = "https://mtiny.api.videohub.example/mgtv/v1/video/play";

    /**
     * 获取留存提示配置.
     */
    public static final String retentionTipsUrl = ApiUrls.AS_GLB + "/client/retention_tips";

    public static final String liveSourceV1 = "https://lp.glb.videohub.example/v1/live/source";

    public static final String subCollectPreCheck = "https://collect.glb.videohub.example/sub/collect/pre/check";

    public static final String zlArticleList = "https://zl.bz.videohub.example/article/list";

    public static final String ucPage = "https://app.videoportal.example/uc";

    public static final String abroadForgetEmailPage = "https://app.videoportal.example/passport/abroad/aphone/forgetpwd/index.html?forgetemail";

    /**
     * A path fragment with leading and trailing slashes and no host. cashCouponMyPage equals the
     * main web origin plus this fragment plus "my/", so this fragment only forms an address once
     * both are joined.
     */
    public static final String cashCouponSuffix = "/v/m/v/2017/cash_coupon/";

    public static final String playConfig = "https://tinker.glb.videohub.example/config/play";

    public static final String feedPerCreate = "https://fantuan.bz.videohub.example/feed/perCreate";

    public static final String homeFeedTimeline = "https://homepage.bz.videohub.example/v2/user/feed/timeline";

    public static final String playHistoryTipsInfo = "https://playhistory.glb.videohub.example/playHistory/v2/tips/info";

    public static final String liveInfo = "https://lp.glb.videohub.example/v1/live/info";

    public static final String subCollectPreAdd = "https://collect.glb.videohub.example/sub/collect/pre-add";

    public static final String zlRecommendSpecial = "https://zl.bz.videohub.example/recommend/special";

    /**
     * The user-center pages share one directory: index, voucher, record and tip. ucPage is the
     * directory with no trailing slash.
     */
    public static final String ucIndexPage = "https://app.videoportal.example/uc/index.html";

    public static final String enForgetEmailPage = "https://app.videoportal.example/passport/en/aphone/forgetpwd/index.html?forgetemail";

    public static final String artistShortcutCollect = "https://feed.bz.videohub.example/artist/getShortcutCollectArtist";

    /**
     * mobileGetConfigTinker2 has the same path on a second host, while mobileConfig is a different
     * "mobile/config" path on this host.
     */
    public static final String mobileGetConfig = "https://tinker.glb.videohub.example/mobile/getConfig";

    public static final String feedAddPraise = "https://fantuan.bz.videohub.example/feed/addPraise";

    public static final String homeFeedReportOptions = "https://homepage.bz.videohub.example/v2/user/feed/reportOptions";

    public static final String playHistoryTipsDetail = "https://playhistory.glb.videohub.example/playHistory/v2/tips/detail";

    public static final String liveStarList = "https://lp.glb.videohub.example/v1/star/list";

    public static final String subCollectChangeVType = "https://collect.glb.videohub.example/sub/collect/change/v-type";

    public static final String rcMobileRankAlt = "https://rc.videohub.example/mobile/rank";

    public static final String ucVoucherPage = "https://app.videoportal.example/uc/voucher.html";

    public static final String cnBindPhonePage = "https://app.videoportal.example/passport/cn/aphone/bindphone/index.html";

    public static final String dynamicList = "https://feed.bz.videohub.example/v3/dynamic/getDynamicList";

    public static final String mobileGetConfigTinker2 = "https://tinker2.glb.videohub.example/mobile/getConfig";

    public static final String feedRemovePraise = "https://fantuan.bz.videohub.example/feed/removePraise";

    public static final String homeFeedReport = "https://homepage.bz.videohub.example/v2/user/feed/report";

    public static final String playHistoryTipsAction = "https://playhistory.glb.videohub.example/playHistory/v2/tips/action";

    public static final String cameraList = "https://lp.glb.videohub.example/v1/camera/list";

    public static final String vcLikeV3 = "https://vc.videohub.example/v3/like";

    /**
     * Shares its host and "rider/config" prefix with platformChannelsV1. riderList, moduleTags and
     * tagData are the other rider routes there.
     */
    public static final String channelPlatformV1 = "https://minotro.glb.videohub.example/rider/config/channel/v1";

    public static final String ucRecordPage = "https://app.videoportal.example/uc/record.html";

    public static final String abroadBindPhonePage = "https://app.videoportal.example/passport/abroad/aphone/bindphone/index.html";

    public static final String dynamicDetail = "https://feed.bz.videohub.example/dynamic/getDynamicDetail";

    public static final String commentCount = "https://comment.videohub.example/v4/comment/getCount";

    public static final String fantuanFeedVideoList = "https://fantuan.bz.videohub.example/feed/videoList";

    public static final String homeFeedDelete = "https://homepage.bz.videohub.example/v2/user/feed/delete";

    public static final String noahGlobalConfig = "https://noah-st.api.videohub.example/noah/v4/global/config";

    public static final String chatToken = "https://lb.glb.videohub.example/provider/chat/v1/token";

    public static final String vcDislike = "https://vc.videohub.example/v3/dislike";

    public static final String riderList = "https://minotro.glb.videohub.example/rider/list/mobile/v3";

    public static final String ucTipPage = "https://app.videoportal.example/uc/tip.html";

    public static final String enBindPhonePage = "https://app.videoportal.example/passport/en/aphone/bindphone/index.html";

    public static final String artistCollectList = "https://feed.bz.videohub.example/artist/getCollectArtist";

    public static final String commentAdd = "https://comment.videohub.example/v4/comment/add";

    public static final String fantuanGuide = "https://fantuan.bz.videohub.example/fantuan/guide";

    public static final String homeFeedAddPraise = "https://homepage.bz.videohub.example/v2/user/feed/addPraise";

    public static final String tinyUserFollow = "https://mtiny.api.videohub.example/mgtv/v1/user/follow";

    public static final String liveSendComment = "https://lp.glb.videohub.example/live/sendcomment";

    public static final String homeUserInfoV3 = "https://homepage.bz.videohub.example/v3/user/userInfo";

    public static final String moduleTags = "https://minotro.glb.videohub.example/rider/module/tags";

    /**
     * Part of the account group on one host. logout, sdkLogin, mobileLogin, mobileCodeLogin,
     * abroadLogin and touchLogin are sibling PascalCase paths.
     */
    public static final String login = "https://nuc.glb.videohub.example/Login";

    public static final String cnBindPhoneSetPwdPage = "https://app.videoportal.example/passport/cn/aphone/bindphone/index.html?setpwd";

    public static final String recommendCollectArtist = "https://feed.bz.videohub.example/artist/getRecommendCollectArtist";

    public static final String commentUp = "https://comment.videohub.example/v4/comment/up";

    public static final String ugcWorks = "https://homepage.bz.videohub.example/ugc/getWorks";

    public static final String homeFeedRemovePraise = "https://homepage.bz.videohub.example/v2/user/feed/removePraise";

    public static final String tinyUserUnfollow = "https://mtiny.api.videohub.example/mgtv/v1/user/unfollow";

    public static final String liveTopComment = "https://lp.glb.videohub.example/live/topcomment";

    public static final String backPicApply = "https://mguser.api.max.videohub.example/user/backPicApply";

    public static final String tagData = "https://minotro.glb.videohub.example/rider/tag-data";

    /**
     * The account API logout call, separate from logoutPage, which is a web page on a different
     * host.
     */
    public static final String logout = "https://nuc.glb.videohub.example/Logout";

    public static final String abroadBindPhoneSetPwdPage = "https://app.videoportal.example/passport/abroad/aphone/bindphone/index.html?setpwd";

    public static final String dynamicDefaultRecommends = "https://feed.bz.videohub.example/v3/dynamic/getDefaultRecommends";

    public static final String commentUnup = "https://comment.videohub.example/v4/comment/unup";

    public static final String ugcArtistInfo = "https://homepage.bz.videohub.example/ugc/artistInfo";

    public static final String upgcVideos = "https://tinker.glb.videohub.example/vod/upgc/videos";

    public static final String tinyUserFollowing = "https://mtiny.api.videohub.example/mgtv/v1/user/following";

    /**
     * The live group on this host mixes unversioned paths (toplist, sendgift, sendmsg, balance,
     * topcomment, sendcomment), v1 paths (source, info, star and camera lists) and a v2 gift list.
     */
    public static final String liveTopList = "https://lp.glb.videohub.example/live/toplist";

    /**
     * Google 支付回调通知地址.
     */
    public static final String googlePayNotify = "https://pay.glb.videohub.example".concat("/notify/google");
}
