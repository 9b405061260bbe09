/*
 * Groups int resource constants into nested classes named after the resource type: xml, drawable,
 * string and mipmap.
 */
package app.core;

public final class AppResources {

    /**
     * Resource constants for xml
     */
    public static final class Xml {

        /**
         * These fields are static but not final, so none of them is a compile-time constant. Any
         * code may reassign them, and later readers see the new value.
         */
        public static int album_file_provider = 2132082688;

    }

    /**
     * Resource constants for drawable
     */
    public static final class Drawable {

        public static int notification_large_icon = 2131233089;

        public static int notification_small_icon = 2131233090;

    }

    /**
     * Resource constants for string
     */
    public static final class Strings {

        public static int app_name = 2131886191;

        public static int download_image = 2131886642;

        public static int choose_upload = 2131886399;

        public static int uploads_disabled = 2131888312;

        public static int traffic_free_play = 2131888259;

        public static int loading_reload = 2131887116;

        public static int version_update_install_apk_fail = 2131888334;

        public static int executing = 2131886800;

        public static int version_unknown_app_install_permission_failed = 2131888331;

        public static int me_setting_confirm_dialog_btn_cancel = 2131887269;

        public static int mg_ssl_error = 2131887369;

        /**
         * file_not_exists and file_not_exist are two separate constants holding different values,
         * so choose by the exact name.
         */
        public static int file_not_exists = 2131886820;

        public static int loading_failed = 2131887115;

        public static int browser_loading_video = 2131886309;

        public static int server_error = 2131888032;

        public static int json_error = 2131887074;

        public static int me_login_thirdparty_toast_error_desc = 2131887208;

        public static int file_not_exist = 2131886819;

        public static int dialog_continue_play = 2131886599;

        public static int net_error = 2131887610;

        public static int protocol_error = 2131887846;

        public static int net_time_out = 2131887611;

        public static int unknown_error = 2131888310;

        public static int parse_error = 2131887684;

    }

    /**
     * Resource constants for mipmap
     */
    public static final class Mipmap {

        public static int ic_launcher = 2131689517;

        public static int mgtv_launcher = 2131689522;

    }
}
