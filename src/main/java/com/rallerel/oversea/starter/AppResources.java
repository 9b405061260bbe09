package com.rallerel.oversea.starter;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Drawable resources. */
    public static final class ResourceDrawable {
        public static final int icon_default_bg = R.drawable.icon_default_bg;
        public static final int notification_large_icon = R.drawable.notification_large_icon;
        public static final int notification_small_icon = R.drawable.notification_small_icon;
    }

    /** Id resources. */
    public static final class ResourceId {
        public static final int back_door_select1 = R.id.back_door_select1;
        public static final int back_door_select2 = R.id.back_door_select2;
        public static final int back_door_select3 = R.id.back_door_select3;
        public static final int bt_save_net_info = R.id.bt_save_net_info;
        public static final int bt_save_version_name = R.id.bt_save_version_name;
        public static final int btn_anr = R.id.btn_anr;
        public static final int btn_barrage_stroke = R.id.btn_barrage_stroke;
        public static final int btn_custom_crash = R.id.btn_custom_crash;
        public static final int btn_emulator = R.id.btn_emulator;
        public static final int btn_mask = R.id.btn_mask;
        public static final int btn_switch_envir = R.id.btn_switch_envir;
        public static final int btn_test_droidassist = R.id.btn_test_droidassist;
        public static final int cb_save_to_file = R.id.cb_save_to_file;
        public static final int clear_patch = R.id.clear_patch;
        public static final int et_net_addr_timeout = R.id.et_net_addr_timeout;
        public static final int et_net_addr_type = R.id.et_net_addr_type;
        public static final int et_version_name = R.id.et_version_name;
        public static final int group_acc_seek = R.id.group_acc_seek;
        public static final int group_allow_http_capture = R.id.group_allow_http_capture;
        public static final int group_decode = R.id.group_decode;
        public static final int group_dns_switch = R.id.group_dns_switch;
        public static final int group_download_type = R.id.group_download_type;
        public static final int group_p2p = R.id.group_p2p;
        public static final int group_p2p_type = R.id.group_p2p_type;
        public static final int group_quality_enhance = R.id.group_quality_enhance;
        public static final int group_rate_change = R.id.group_rate_change;
        public static final int group_render = R.id.group_render;
        public static final int group_ts_not_skip = R.id.group_ts_not_skip;
        public static final int image = R.id.image;
        public static final int java_crash = R.id.java_crash;
        public static final int load_patch = R.id.load_patch;
        public static final int push_content = R.id.push_content;
        public static final int push_title = R.id.push_title;
        public static final int so_crash = R.id.so_crash;
        public static final int switch_jsError = R.id.switch_jsError;
        public static final int switch_log = R.id.switch_log;
        public static final int switch_quality = R.id.switch_quality;
        public static final int test_create_new_did = R.id.test_create_new_did;
        public static final int test_notification = R.id.test_notification;
        public static final int test_xweb = R.id.test_xweb;
        public static final int test_xwebapi = R.id.test_xwebapi;
        public static final int titleBar = R.id.titleBar;
    }

    /** Layout resources. */
    public static final class ResourceLayout {
        public static final int activity_back_door = R.layout.activity_back_door;
        public static final int layout_notification_with_img = R.layout.layout_notification_with_img;
    }

    /** String resources. */
    public static final class ResourceString {
        public static final int cancel = R.string.cancel;
    }

    /** String resources. */
    public static final class Strings {
        public static final int area_en = R.string.area_en;
    }

    /** Color resources. */
    public static final class color {
        public static final int black = R.color.black;
        public static final int color_000000 = R.color.color_000000;
        public static final int crop_shadow_color = R.color.crop_shadow_color;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int bg_appstart = R.drawable.bg_appstart;
        public static final int bg_guide_indicator_cf = R.drawable.bg_guide_indicator_cf;
        public static final int bg_guide_indicator_oval = R.drawable.bg_guide_indicator_oval;
        public static final int bg_splash_ad = R.drawable.bg_splash_ad;
        public static final int net_capture_selected_icon = R.drawable.net_capture_selected_icon;
        public static final int net_capture_unselected_icon = R.drawable.net_capture_unselected_icon;
    }

    /** Id resources. */
    public static final class id {
        public static final int backMain = R.id.backMain;
        public static final int btnStart = R.id.btnStart;
        public static final int close_icon = R.id.close_icon;
        public static final int close_ll = R.id.close_ll;
        public static final int flGuide = R.id.flGuide;
        public static final int ivL1 = R.id.ivL1;
        public static final int ivL2 = R.id.ivL2;
        public static final int ivL3 = R.id.ivL3;
        public static final int open_icon = R.id.open_icon;
        public static final int open_ll = R.id.open_ll;
        public static final int rgGuide = R.id.rgGuide;
        public static final int rlSkipGuide = R.id.rlSkipGuide;
        public static final int submit = R.id.submit;
        public static final int submit_button = R.id.submit_button;
        public static final int switchButton = R.id.switchButton;
        public static final int titleBar = R.id.titleBar;
        public static final int version_edit = R.id.version_edit;
        public static final int vpGuide = R.id.vpGuide;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int activity_change_version_layout = R.layout.activity_change_version_layout;
        public static final int activity_net_capture_layout = R.layout.activity_net_capture_layout;
    }

    /** String resources. */
    public static final class string {
        public static final int backdoor_version_name_illegal = R.string.backdoor_version_name_illegal;
        public static final int backdoor_version_set_success = R.string.backdoor_version_set_success;
        public static final int noah_writh_comment = R.string.noah_writh_comment;
        public static final int splash_guide_interact_desc = R.string.splash_guide_interact_desc;
        public static final int splash_guide_interact_title = R.string.splash_guide_interact_title;
        public static final int splash_guide_meet_desc = R.string.splash_guide_meet_desc;
        public static final int splash_guide_meet_title = R.string.splash_guide_meet_title;
        public static final int splash_guide_recommend_desc = R.string.splash_guide_recommend_desc;
        public static final int splash_guide_recommend_title = R.string.splash_guide_recommend_title;
    }
}
