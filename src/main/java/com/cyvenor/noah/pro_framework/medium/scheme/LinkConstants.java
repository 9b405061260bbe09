/*
 * Groups the string constants for in-app route links. HostNames holds host names matched against a
 * link's host, PagePaths joins a module prefix with a page name, and ParamKeys holds the
 * query-parameter keys read from links. Everything is a compile-time constant in a nested
 * interface, so callers refer to names such as LinkConstants.HostNames.HOST_WEB.
 */
package com.cyvenor.noah.pro_framework.medium.scheme;

/**
 * 路由链接中使用的 host、path 与参数名
 */
public class LinkConstants {

    private static final String APP_NAME = "noah";
    /**
     * Each prefix begins and ends with a slash, so concatenation gives a full path: FL_PREFIX plus
     * "web" gives "/fl/web".
     */
    private static final String FL_PREFIX = "/fl/";
    private static final String MM_PREFIX = "/mm/";
    private static final String CP_PREFIX = "/cp/";
    private static final String YOULIAO_PREFIX = "/youliao/";
    //子应用名
    public interface HostNames {
        /**首页 */
        String HOST_HOME = "home";
        /**web页 */
        String HOST_WEB = "web";
        /**
         * Where used, these values are compared with String.equals against Uri.getHost(), so case
         * matters: HOST_MEDIA_PICKER matches only "MediaPicker" exactly.
         */
        String HOST_LOGIN_PAGE = "loginPage";
        String HOST_RELATE_MOBILE = "relateMobile";
        String HOST_PHONE_LOGIN_PAGE = "phoneLoginPage";
        String HOST_MUSIC = "music";
        String HOST_ACTIVITY = "activity" ;
        String HOST_PLAYER = "player";
        String HOST_LIST_PAGE = "listPage";
        String HOST_PROFILE = "profile";
        String HOST_SETTING_PAGE = "settingPage";
        String HOST_CHANGE_INFO_PAGE = "changInfoPage";
        String HOST_FIND_PASSWORD_PAGE = "findPasswordPage";
        String HOST_REPORT_PAGE = "reportPage";
        String HOST_NEWS_PAGE = "newsPage";
        String HOST_SEARCH_PAGE = "searchPage";
        String HOST_MEDIA_PICKER ="MediaPicker";
        String HOST_CAPTURE="Capture";
        String HOST_DRAFT="Draft";
        String HOST_POST = "post";
    }

    //页面 path
    public interface PagePaths {
        /**
         * Each path repeats a host name after its module prefix. MM_PREFIX plus "home" gives
         * "/mm/home", the same text as HOST_HOME under the /mm/ module.
         */
        String MM_HOME = MM_PREFIX + "home" ;
        String MM_LOGIN_PAGE = MM_PREFIX + "loginPage";
        String MM_RELATE_MOBILE = MM_PREFIX + "relateMobile";
        String MM_PHONE_LOGIN_PAGE = MM_PREFIX + "phoneLoginPage";
        String MM_SETTING_PAGE = MM_PREFIX + "settingPage";
        String MM_CHANGE_INFO_PAGE = MM_PREFIX + "changInfoPage";
        String MM_FIND_PASSWORD_PAGE = MM_PREFIX + "findPasswordPage";

        // /youliao/ 路由
        String YOULIAO_NEWS_PAGE = YOULIAO_PREFIX + "newsPage";
        String YOULIAO_LIST_PAGE = YOULIAO_PREFIX + "listPage";
        String YOULIAO_SEARCH_PAGE = YOULIAO_PREFIX + "searchPage";
        String YOULIAO_ACTIVITY = YOULIAO_PREFIX + "activity";
        String YOULIAO_MUSIC = YOULIAO_PREFIX + "music";
        String YOULIAO_PROFILE = YOULIAO_PREFIX + "profile";
        String YOULIAO_REPORT_PAGE = YOULIAO_PREFIX + "reportPage";
        String YOULIAO_PLAYER = YOULIAO_PREFIX + "player";

        // /fl/ 路由
        String FL_WEB = FL_PREFIX + "web";

        // /cp/ 路由
        String CP_CAPTURE = CP_PREFIX + "Capture";
        String CP_MEDIA_PICKER = CP_PREFIX + "MediaPicker";
        String CP_DRAFT = CP_PREFIX + "Draft";
    }

    public interface ParamKeys {
        /**视频id */
        String VID = "vid";
        /**音乐id */
        String MID = "mid";
        /**活动id */
        String AID = "aid";
        /**用户id */
        String UUID = "uuid";
        /**类型 */
        String TYPE = "type";
        /**网页地址 */
        String URL = "url";
        /**评论id */
        String COMMENT_ID = "commentId";
        
        /**
         * Holds the same value as AID, so a lookup with either key reads the same query parameter.
         */
        String AID_PARAM = "aid";

        String KEYWORD = "kw";
    }
}
