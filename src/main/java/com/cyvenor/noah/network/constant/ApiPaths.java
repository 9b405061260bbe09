/*
 * Holds the request paths of the network layer as string constants; each value starts with a slash
 * and carries no host. Most paths sit under a service and version prefix such as /tiny/v1, while
 * the account paths in the middle block have no prefix at all. Being public static final strings,
 * they are compile-time constants and can appear in annotations and switch labels.
 */
package com.cyvenor.noah.network.constant;

public class ApiPaths {

    /**
     * Video creation and management, music, challenge and user-block endpoints, all under the tiny
     * service at version 1.
     */
    public static final String videoAuth = "/tiny/v1/video/auth";
    public static final String videoCreate = "/tiny/v1/video/create";
    public static final String musicCollection = "/tiny/v1/music/collection";
    public static final String musicHot = "/tiny/v1/music/hot";
    public static final String challengeAdd = "/tiny/v1/challenge/add";
    public static final String challengeSearch = "/tiny/v1/challenge/search";
    public static final String challengeHot = "/tiny/v1/challenge/hot";
    public static final String videoDelete = "/tiny/v1/video/del";
    public static final String userBlock = "/tiny/v1/user/block";
    public static final String videoModifyPublish = "/tiny/v1/video/modifypub";

    /**
     * Discovery, playback, sharing, video detail and word-search endpoints, also under /tiny/v1.
     */
    public static final String discoveryBanner =  "/tiny/v1/discovery/banner";
    public static final String discoveryList =  "/tiny/v1/discovery/list";
    public static final String videoPlay =  "/tiny/v1/video/play";
    public static final String videoShare =  "/tiny/v1/video/share";
    public static final String videoDetail =  "/tiny/v1/video/detail";
    public static final String wordsSearch =  "/tiny/v1/words/search";

    /**
     * Voice comments have their own create and list paths, separate from the text comment paths
     * under /tiny/v2 and /tiny/v1 at the end.
     */
    public static final String voiceCommentCreate = "/tiny/v1/voicecomment/create";
    public static final String voiceCommentList = "/tiny/v1/voicecomment/list";

    /**
     * Login, verification-code, password and profile paths carry no service or version prefix, so
     * only the host separates them from other services.
     */
    public static final String login = "/Login";
    public static final String sdkLogin = "/SdkLogin";
    public static final String fetchMobileCode = "/GetMobileCode";
    public static final String fetchVoiceCode = "/GetVoiceCode";
    public static final String mobileCodeLogin = "/MobileCodeLogin";
    public static final String verifySms = "/VerifySms";
    public static final String resetPassword = "/ResetPwd";
    public static final String logout = "/Logout";
    /**
     * globalConfig sits among the account paths but is versioned under /tiny/v2, unlike its
     * neighbours.
     */
    public static final String globalConfig = "/tiny/v2/global/config";
    public static final String uploadAvatar = "/UploadAvatar";
    public static final String editUserInfo = "/EditUserInfo";
    public static final String fetchUserInfo = "/GetUserInfo";
    /**
     * relateMobile carries only a /v1 prefix and shareDetail a /noah/v3 prefix, so neither follows
     * the pattern of the paths around it.
     */
    public static final String relateMobile = "/v1/RelateMobile";
    public static final String mobileUpdateAccount = "/MobileUpdateAccount";
    public static final String shareDetail = "/noah/v3/video/shareDetail";
    public static final String userAuth = "/tiny/v1/user/auth";

    /**
     * A PHP script path, an unversioned report path that differs from report below, and message
     * and info paths under /v3 and /v2.
     */
    public static final String recommend =  "/rec.php";
    public static final String reportLegacy =  "/report";
    public static final String messagePoll =  "/v3/message/poll";
    public static final String messageList =  "/v3/message/list";
    public static final String info =  "/v2/info";
    public static final String hotSearch =  "/tiny/v1/search/hotSearch";
    public static final String reportReasons =  "/tiny/v1/report/reasons";
    public static final String report =  "/tiny/v1/report";
    public static final String appUpgrade =  "/tiny/v1/app/upgrade";
    public static final String userFollow =  "/tiny/v1/user/follow";
    public static final String userUnfollow =  "/tiny/v1/user/unfollow";
    public static final String videoMine =  "/tiny/v1/video/mine";
    public static final String videoLikeList =  "/tiny/v1/video/likeList";
    public static final String userInfo =  "/tiny/v1/user/info";
    public static final String userFollowing =  "/tiny/v1/user/following";
    public static final String userFans =  "/tiny/v1/user/fans";
    public static final String userCount =  "/tiny/v1/user/count";
    public static final String videoFeed =  "/tiny/v1/video/feed";
    /**
     * Same feed path as videoFeed except for the /mgtv prefix.
     */
    public static final String mgtvVideoFeed =  "/mgtv/v1/video/feed";
    public static final String userCollection =  "/tiny/v2/user/collection";
    public static final String videoLike =  "/tiny/v1/video/like";
    public static final String videoUnlike =  "/tiny/v1/video/unlike";
    public static final String musicDetail =  "/tiny/v1/music/detail";
    public static final String videoList =  "/tiny/v1/video/list";
    public static final String musicList =  "/tiny/v1/music/list";
    public static final String challengeDetail =  "/tiny/v1/challenge/detail";
    /**
     * videoListAll holds exactly the same string as videoList; changing one constant does not
     * change the other.
     */
    public static final String videoListAll =  "/tiny/v1/video/list";
    public static final String commentList =  "/tiny/v2/comment/list";
    public static final String commentReplyList =  "/tiny/v1/comment/replyList";
    public static final String commentAdd =  "/tiny/v1/comment/add";
    public static final String commentLike =  "/tiny/v1/comment/like";


}
