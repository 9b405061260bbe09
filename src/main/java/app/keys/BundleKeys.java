/*
 * Holds string key constants, and each value is its own field name in lower case, so a field
 * renamed without its string, or a string changed without its field, silently breaks that pairing.
 */
package app.keys;

public class BundleKeys {
    public static final String UUID = "uuid";
    public static final String HOST_INFO = "host_info";
    public static final String BUNDLE_IS_SCENE_LIVE = "bundle_is_scene_live";
    public static final String BUNDLE_ACTIVITY_ID = "bundle_activity_id";
    public static final String BUNDLE_CAMERA_ID = "bundle_camera_id";

    /**
     * Every value here is distinct, and a duplicate string would make two constants name the same
     * key.
     */
    public static final String BUNDLE_PARENT_COMMENT = "bundle_parent_comment";
    public static final String BUNDLE_COMMENT_ID = "bundle_comment_id";
    public static final String BUNDLE_IS_HOST = "bundle_is_host";
    public static final String BUNDLE_H5_URL = "bundle_h5_url";
    public static final String BUNDLE_LIVE_CONFIG = "bundle_live_config";
    public static final String BUNDLE_TAB_DATA = "bundle_tab_data";
    public static final String BUNDLE_LIVE_INFO = "bundle_live_info";
    public static final String BUNDLE_IS_EMPTY_TAB = "bundle_is_empty_tab";

    public static final String LIVE_VIRTUAL_SHOW_TIPS = "live_virtual_show_tips";
}
