/*
 * Holds the route path strings and bundle extra keys that the navigation code uses. The nested
 * classes group the paths by their first segment. The extras classes name the bundle keys that
 * senders and target screens must agree on, character for character.
 */
package app.route2;

public class RouteConstants {

    /**
     * The first path segment is the route group, so the /play paths form a group separate from
     * /live, /offline or /zenbeNexBus.
     */
    public static final class VodRoutePaths {
        public static final String VOD_PATH = "/play/VodActivity";
        /**
         * This path shares the /play group with VOD_PATH.
         */
        public static final String MG_VIDEO_PLAY_PATH = "/play/MGVideoPlayActivity";
    }

    /**
     * Both live entries sit in the /live group. PlayNavigator opens LIVE_PATH without a NEW_TASK
     * flag.
     */
    public static final class LiveRoutePaths {
        public static final String LIVE_PATH = "/live/LiveActivity";
        public static final String ERLANG_LIVE_PATH = "/live/ErlangLiveActivity";
    }

    /**
     * The immersive player has its own /immersive group, and PlayNavigator always opens it with
     * NEW_TASK.
     */
    public static final class ImmersiveRoutePaths {
        public static final String IMMERSIVE_PLAY_PATH = "/immersive/ImmersivePlayActivity";
    }

    /**
     * All three offline entries share the /offline group. The sub-cached screen also receives an
     * extras bundle.
     */
    public static final class OfflineRoutePaths {
        public static final String DOWNLOAD_CACHED_PATH = "/offline/DownloadCachedActivity";
        public static final String DOWNLOAD_CACHING_PATH = "/offline/DownloadCachingActivity";
        public static final String DOWNLOAD_SUB_CACHED_PATH = "/offline/DownloadSubCachedActivity";
    }

    /**
     * The /zenbeNexBus group holds the download, collection and play-record screens. Each one is
     * opened with NEW_TASK and no extras.
     */
    public static final class DownloadRoutePaths {
        public static final String MY_DOWNLOAD_PATH = "/zenbeNexBus/MyDownloadActivity";
        public static final String MY_COLLECTION_PATH = "/zenbeNexBus/MyCollectionActivity";
        public static final String PLAY_RECORD_PATH = "/zenbeNexBus/PlayRecordActivity";
    }

    /**
     * Bundle keys for web and ad screens. These are key strings, not paths, so a key must match
     * the one the receiving screen reads.
     */
    public static class WebRouteExtras {
        public static final String URL = "url";
        public static final String AWAY_APP_TYPE = "away_app_type";
        public static final String AD_PARAMS = "parcelable_ad_params";
        public static final String IS_AD = "isad";
        /**
         * The value is used as it stands, and the receiver must read the same spelling.
         */
        public static final String SCREEN_ORIENTATION = "screenOritention";
        public static final String SCHEMA_URL = "schema_url";
        public static final String HALF_WEB_FRAGMENT = "half_webfragment";
        public static final String WEBVIEW_TRANSPARENT = "webview_transparent";
        public static final String WEBVIEW_PRIMARY_BG = "webview_primary_bg";
        public static final String PORT_LAND_AUTO_RESIZE = "port_land_auto_resize";
        public static final String FORCE_CLOSE_FRAGMENT = "force_close_fragment";
        public static final String AD_UUID = "adUUID";
        public static final String ONLY_OPEN_PAGE = "only_open_page";

        /**
         * Web-related route paths. Unlike the other entries in this class, SINGLE_PAY has no
         * leading slash and no group segment.
         */
        public static class WebRoutePaths {
            public static final String RALNOTIX_PATH = "/ralnotix/RalnotixActivity";
            public static final String VIDEO_CLIP_PATH = "/ralnotix/VideoClipActivity";
            public static final String IMGO_LOGIN_PATH = "/mglogin/ImgoLoginActivity";
            public static final String SINGLE_PAY = "singlepay";
        }
    }

    /**
     * Keys for the bundle passed to live screens. Most of them start with bundle_, but host_info
     * and uuid do not.
     */
    public static class LiveRouteExtras {
        public static final String LIVE_CONFIG = "bundle_live_config";
        public static final String HOST_INFO = "host_info";
        public static final String H5_URL = "bundle_h5_url";
        public static final String TAB_DATA = "bundle_tab_data";
        public static final String UUID = "uuid";
        public static final String RESTORE_TAG = "bundle_restore_tag";
        public static final String IS_SCENE_LIVE = "bundle_is_scene_live";
        public static final String ACTIVITY_ID = "bundle_activity_id";
        public static final String CAMERA_ID = "bundle_camera_id";
        public static final String IS_HOST = "bundle_is_host";
        public static final String COMMENT_ID = "bundle_comment_id";
        public static final String PARENT_COMMENT = "bundle_parent_comment";
        public static final String MG_LINK_IP = "bundle_mg_link_ip";
        public static final String MG_LINK_PORT = "bundle_mg_link_port";
        public static final String MG_LINK_DID = "bundle_mg_link_did";
        public static final String MG_LINK_DEVICE_NAME = "bundle_mg_link_device_name";
    }
}
