/*
 * Collects the keys used to put and read intent extras, along with route path strings and a few
 * int values, as compile-time constants. The constants are grouped into nested static classes by
 * feature. Every member is a static final String or int, so callers inline the values, and
 * changing a literal means rebuilding every module that writes or reads that extra. Several nested
 * classes reuse the same literal, so a value written under one class's key is read back under
 * another's.
 */
package com.rallerel.imgo.constant;

/**
 * 描述：统一管理各业务的intent 值传递参数key
 */

public final class IntentKeys {


    /**
     * Plain int values with no unit fixed here; callers decide how they are applied, and the names
     * do not follow numeric order (MEDIUM is 16, SMALL 32, LARGE 48).
     */
    public static final int DEFAULT_PADDING_SMALL = 32;
    public static final int DEFAULT_PADDING_MEDIUM = 16;
    public static final int DEFAULT_PADDING_LARGE = 48;

    /**
     * A sender and a receiver must use the exact same string, and these literals mix camelCase,
     * snake_case and all-lowercase styles, so always go through the constant rather than retyping
     * the literal.
     */
    public static final String CARD_NAME = "cardName";
    public static final String URL = "url";
    public static final String AWAY_APP_TYPE = "away_app_type";
    public static final String CLOCATION = "clocation";
    public static final String PV_EXPVER = "pv_expver";
    public static final String WHITE_LIST = "white_list";

    /**
     * TYPE_VALUES is the extra key, and TYPE_1 to TYPE_5 are the int values stored under it.
     */
    public static class TypeValues {
        public static final String TYPE_VALUES = "type_values";
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;

    }

    public static final String ROOM_ID = "roomid";
    public static final String IS_AD = "isad";
    public static final String AD_UUID = "adUUID";
    public static final String SINGLE_PAY = "singlepay";
    /**
     * The literal is the real key, spelling included; renaming the constant is harmless, but
     * editing the string stops readers from finding values put by existing senders.
     */
    public static final String SCREEN_ORITENTION = "screenOritention";
    public static final String IS_ANABLE_AUTO_SCREEN = "isAnableAutoScreen";
    public static final String IS_ALIPAY_SIGN = "isAlipaySign";
    public static final String PAY_RESULT_URL = "payResult_url";
    public static final String SCHEMA_URL = "schema_url";


    /**
     * Each web view option is a separate key, so a reader sees only the options a sender actually
     * set.
     */
    public static final String HALF_WEBVIEW = "half_webview";
    public static final String WEBVIEW_SCREEN_TYPE = "webview_screen_type";
    public static final String WEBVIEW_TRANSPARENT = "webview_transparent";
    public static final String WEBVIEW_SEND_PV = "webview_send_pv";
    public static final String FORCE_HIDE_TITLEBAR = "force_hide_titlebar";
    public static final String PORT_LAND_AUTO_RESIZE = "port_land_auto_resize";

    public static final String ACTIVITY_TYPE = "activity_type";


    /**
     * AccountUuidKeys, LoginKeys, LaunchKeys and PlayListKeys all define KEY_UUID as the same
     * literal "KEY_UUID", so an extra put with any one of them is read back by all of them.
     */
    public static class AccountUuidKeys {
        public static final String KEY_UUID = "KEY_UUID";
    }

    public static class LoginKeys {
        public static final String KEY_UUID = "KEY_UUID";
    }

    /**
     * LaunchKeys.KEY_FROM and PlayListKeys.KEY_FROM share the literal "KEY_FROM", while
     * FromKeys.FROM is the lowercase "from"; the two do not match each other.
     */
    public static class LaunchKeys {
        public static final String KEY_UUID = "KEY_UUID";
        public static final String KEY_ACCOUNT_TYPE = "KEY_ACCOUNT_TYPE";
        public static final String KEY_FROM = "KEY_FROM";
        public static final String KEY_SHARE = "KEY_SHARE";//分享
        public static final String KEY_START_DABANG = "KEY_START_DABANG";
        public static final String KEY_FANTUAN_TAB = "KEY_FANTUAN_TAB";
    }

    public static class FromKeys {
        public static final String FROM = "from";
    }

    public static class ReservedKeys {
    }

    public static class SpareKeys {
    }

    public static class EmptyKeys {
    }

    public static class BlankKeys {
    }

    public static class VacantKeys {
    }

    /**
     * Each path is a leading group segment followed by a page name. Most paths use /mgtv, but
     * LOGIN_ACTIVITY sits under /mglogin and PERSONAL_MAIN_PAGE under /model_app, so the first
     * segment is not shared by all entries.
     */
    public static class RouterPaths {
        public static final String BACK_DOOR_ACTIVITY = "/mgtv/BackDoorActivity";
        public static final String AUDIO_LIVE_ROOM_ACTIVITY = "/mgtv/AudioLiveRoomActivity";

        public static final String LOGIN_ACTIVITY = "/mglogin/ImgoLoginActivity";
        public static final String WEB_ACTIVITY = "/mgtv/WebActivity";
        public static final String HALF_WEB_ACTIVITY = "/mgtv/HalfWebActivity";
        public static final String OPEN_ACTIVITY = "/mgtv/ImgoOpenActivity";

        public static final String UPGC_HOME_PAGE_ACTIVITY = "/mgtv/UpgcHomePageActivity";
        public static final String PERSONAL_MAIN_PAGE = "/model_app/personalmainpage";
        public static final String VOD_PLAYER_PAGE_ACTIVITY = "/mgtv/VodPlayerPageActivity";
        public static final String INTERACT_VOD_ACTIVITY = "/mgtv/InteractVodActivity";
        public static final String CHAT_ROOM_ACTIVITY = "/mgtv/ChatRoomActivity";
        public static final String IMMERSIVE_PLAY_ACTIVITY = "/mgtv/ImmersivePlayActivity";
        //饭团
        public static final String FANTUAN_PUBLISH_ACTIVITY = "/mgtv/FantuanPublishActivity";
        public static final String FANTUAN_TOPIC_LIST_ACTIVITY = "/mgtv/FantuanTopicListActivity";

        // me
        public static final String ME_LOGIN_CAPTURE_ACTIVITY = "/mgtv/MeLoginCaptureActivity";
        public static final String SKIN_LIST_ACTIVITY = "/mgtv/SkinListActivity";
        public static final String ME_SETTING_ACTIVITY = "/mgtv/MeSettingActivity";
        public static final String FANTUAN_USER_HOMEPAGE_ACTIVITY = "/mgtv/FantuanUserHomepageActivity";
        public static final String MESSAGE_CENTER_NEW_ACTIVITY = "/mgtv/MessageCenterNewActivity";
        public static final String PLAY_RECORD_ACTIVITY = "/mgtv/PlayRecordActivity";
        public static final String ME_USER_COLLECT_ACTIVITY = "/mgtv/MeUserCollectActivity";
        public static final String OFFLINE_CENTER_ACTIVITY = "/mgtv/OfflineCenterActivity";
        public static final String PERSONAL_HOME_PAGE_ACTIVITY = "/mgtv/PersonalHomePageActivity";
        public static final String FANTUAN_USER_FOLLOW_LIST_ACTIVITY = "/mgtv/FantuanUserFollowListActivity";
        public static final String FANTUAN_RECOMMEND_ACTIVITY = "/mgtv/FantuanRecommendActivity";
        public static final String FANTUAN_STAR_HOMEPAGE_ACTIVITY = "/mgtv/FantuanStarHomepageActivity";
        public static final String AGE_MODE_TEEN_ACTIVITY = "/mgtv/AgeModeTeenActivity";
        public static final String AGE_MODE_PWD_MANAGER_ACTIVITY = "/mgtv/AgeModePwdManagerActivity";
    }

    /**
     * 扫描参数的key
     */
    public static class ScanKeys {
        public static final String DEFAULT_SCAN_TYPE = "default_scan_type";
    }

    /**
     * 搜索参数的key
     */
    public static class SearchKeys {
        public static final String KEY_SEARCH_KEYWORD = "key_search_keyword";
    }
    public static class PlayListKeys {
        public static final String KEY_TAB = "KEY_TAB";
        public static final String KEY_FROM = "KEY_FROM";
        public static final String KEY_UUID = "KEY_UUID";
        public static final String KEY_PLAY_LIST_TYPE = "KEY_PLAY_LIST_TYPE";
        /**
         * Refers to LaunchKeys.KEY_ACCOUNT_TYPE instead of repeating the literal, so both classes
         * keep the same key; it is still a constant expression and is inlined at compile time.
         */
        public static final String KEY_ACCOUNT_TYPE = LaunchKeys.KEY_ACCOUNT_TYPE;
    }

    /**
     * 饭团
     */
  public static final String EXTRA_IMAGE_PATH = "extra_image_path";
  /**
   * These fantuan extras are top-level members of IntentKeys, not part of a nested class, so
   * callers reference them as IntentKeys.EXTRA_...
   */
  public static final String EXTRA_FANTUAN_ID = "extra_fantuan_id";
  public static final String EXTRA_NAME ="extra_name";
  public static final String EXTRA_FANTUAN_TOPIC = "extra_fantuan_topic";
  public static class PageFromKeys{
      public static final String EXTRA_PAGE_FROM = "extra_page_from";//页面来源

  }

  /**
   * Lowercase joined literals (videoid, clipid, datano) sit beside snake_case ones (play_millis,
   * comment_id), so match each literal exactly.
   */
  public static class VideoReportKeys {
        public static final String VIDEO_ID = "videoid";
        public static final String CLIP_ID = "clipid";
        public static final String PLID = "plid";
        public static final String IVPHASH = "ivphash";
        public static final String PLAY_MILLIS = "play_millis";
        public static final String COMMENT_ID = "comment_id";
        public static final String POP_COMMENT_INFO = "pop_comment_info";
        public static final String REPORT_FPA = "report_fpa";
        public static final String REPORT_FPN = "report_fpn";
        public static final String MODULE_ID = "moduleid";
        public static final String DATA_NO = "datano";
  }

  /**
     * 未成年相关参数
     */
    public static class TeenModeKeys {
        /**
         * TEEN_MODE_KEY_FROM is the extra key, and TEEN_MODE_VALUE_1 and TEEN_MODE_VALUE_2 are the
         * int values put under it.
         */
        public static final String TEEN_MODE_KEY_FROM = "age_mode_teen_key_from"; // 来源
        public static final int TEEN_MODE_VALUE_1 = 1;
        public static final int TEEN_MODE_VALUE_2 = 2;
    }


}
