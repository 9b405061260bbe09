package com.rallerel.oversea.lansaza;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Color resources. */
    public static final class Color {
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
    }

    /** Color resources. */
    public static final class Color2 {
        public static final int color_434343 = R.color.color_434343;
        public static final int color_999999 = R.color.color_999999;
        public static final int color_C38A38 = R.color.color_C38A38;
        public static final int color_DE3700 = R.color.color_DE3700;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int white = R.color.white;
    }

    /** Color resources. */
    public static final class Colors {
        public static final int color_FF006B = R.color.color_FF006B;
        public static final int color_FF4500 = R.color.color_FF4500;
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int nb_default_bg_placeholder = R.drawable.nb_default_bg_placeholder;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int bulletscreen_vipicon = R.drawable.bulletscreen_vipicon;
        public static final int dlna_device_icon = R.drawable.dlna_device_icon;
        public static final int dlna_refresh_icon = R.drawable.dlna_refresh_icon;
        public static final int ic_dlna_refresh = R.drawable.ic_dlna_refresh;
        public static final int ic_dlna_refresh_disabled = R.drawable.ic_dlna_refresh_disabled;
        public static final int icon_mgtv_logo = R.drawable.icon_mgtv_logo;
        public static final int icon_player_barrage_danmaku_praise = R.drawable.icon_player_barrage_danmaku_praise;
        public static final int icon_vod_info_empty = R.drawable.icon_vod_info_empty;
    }

    /** Id resources. */
    public static final class Id {
        public static final int btnDeepLinkBack = R.id.btnDeepLinkBack;
        public static final int btnDivider = R.id.btnDivider;
        public static final int btnLeft = R.id.btnLeft;
        public static final int btnRight = R.id.btnRight;
        public static final int btn_dlna_change_device = R.id.btn_dlna_change_device;
        public static final int btn_dlna_exit_dlna = R.id.btn_dlna_exit_dlna;
        public static final int cancel = R.id.cancel;
        public static final int cast_name = R.id.cast_name;
        public static final int cast_status = R.id.cast_status;
        public static final int constraintContainer = R.id.constraintContainer;
        public static final int container = R.id.container;
        public static final int contentLayout = R.id.contentLayout;
        public static final int dialogBgOfBaseExtend = R.id.dialogBgOfBaseExtend;
        public static final int dlna_no_device = R.id.dlna_no_device;
        public static final int emptyLayout = R.id.emptyLayout;
        public static final int errorLayout = R.id.errorLayout;
        public static final int id_ai_ad_container = R.id.id_ai_ad_container;
        public static final int image = R.id.image;
        public static final int indicator_arrow = R.id.indicator_arrow;
        public static final int indicator_container = R.id.indicator_container;
        public static final int isb_progress = R.id.isb_progress;
        public static final int ivBg = R.id.ivBg;
        public static final int ivDeviceIcon = R.id.ivDeviceIcon;
        public static final int ivIsCurDev = R.id.ivIsCurDev;
        public static final int iv_dlna_help = R.id.iv_dlna_help;
        public static final int iv_dlna_refresh = R.id.iv_dlna_refresh;
        public static final int iv_icon = R.id.iv_icon;
        public static final int left_button = R.id.left_button;
        public static final int llItem = R.id.llItem;
        public static final int llToast = R.id.llToast;
        public static final int ll_btn = R.id.ll_btn;
        public static final int ll_dlna_googlcast = R.id.ll_dlna_googlcast;
        public static final int ll_dlna_loading = R.id.ll_dlna_loading;
        public static final int ll_two_button = R.id.ll_two_button;
        public static final int loadingLayout = R.id.loadingLayout;
        public static final int media_route_button = R.id.media_route_button;
        public static final int nestedEmptyLayout = R.id.nestedEmptyLayout;
        public static final int nestedErrorLayout = R.id.nestedErrorLayout;
        public static final int nestedLoadingLayout = R.id.nestedLoadingLayout;
        public static final int pb_value = R.id.pb_value;
        public static final int progressBar = R.id.progressBar;
        public static final int responsiveLayout = R.id.responsiveLayout;
        public static final int retryBtn = R.id.retryBtn;
        public static final int right_button = R.id.right_button;
        public static final int rlDialog = R.id.rlDialog;
        public static final int rvDlnaDevice = R.id.rvDlnaDevice;
        public static final int text = R.id.text;
        public static final int textBottom = R.id.textBottom;
        public static final int textTop = R.id.textTop;
        public static final int tvBufferringText = R.id.tvBufferringText;
        public static final int tvContent = R.id.tvContent;
        public static final int tvDeviceName = R.id.tvDeviceName;
        public static final int tvName = R.id.tvName;
        public static final int tvStatus = R.id.tvStatus;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvToast = R.id.tvToast;
        public static final int tvTryAgain = R.id.tvTryAgain;
        public static final int tv_title = R.id.tv_title;
        public static final int view_line = R.id.view_line;
        public static final int webView = R.id.webView;
    }

    /** Layout resources. */
    public static final class Layout {
        public static final int layout_gesture_tips_bar = R.layout.layout_gesture_tips_bar;
        public static final int layout_mg_common_loading = R.layout.layout_mg_common_loading;
        public static final int layout_player_bufferring_view = R.layout.layout_player_bufferring_view;
        public static final int player_dlna_device_pannel = R.layout.player_dlna_device_pannel;
        public static final int player_dlna_pannel = R.layout.player_dlna_pannel;
        public static final int player_googlecast_pannel = R.layout.player_googlecast_pannel;
        public static final int player_toast_layout = R.layout.player_toast_layout;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int activity_responsive_layout = R.layout.activity_responsive_layout;
        public static final int activity_responsive_ui_layout = R.layout.activity_responsive_ui_layout;
        public static final int dialog_stop_dlna = R.layout.dialog_stop_dlna;
        public static final int dialog_vod_ticket = R.layout.dialog_vod_ticket;
        public static final int fragment_dlna_device = R.layout.fragment_dlna_device;
        public static final int header_layout = R.layout.header_layout;
        public static final int indicator = R.layout.indicator;
        public static final int item_dlna_choose_device = R.layout.item_dlna_choose_device;
        public static final int item_dlna_choose_device_big = R.layout.item_dlna_choose_device_big;
        public static final int item_dlna_device_loading = R.layout.item_dlna_device_loading;
        public static final int layout_common_error_page = R.layout.layout_common_error_page;
        public static final int layout_common_play_float_bg_one = R.layout.layout_common_play_float_bg_one;
        public static final int layout_common_play_float_bg_two = R.layout.layout_common_play_float_bg_two;
        public static final int layout_mg_common_loading = R.layout.layout_mg_common_loading;
        public static final int player_dlna_device_pannel = R.layout.player_dlna_device_pannel;
        public static final int state_layout = R.layout.state_layout;
        public static final int view_deeplink_back = R.layout.view_deeplink_back;
    }

    /** String resources. */
    public static final class String2 {
        public static final int screenshot_bottom_desc = R.string.screenshot_bottom_desc;
        public static final int screenshot_bottom_title = R.string.screenshot_bottom_title;
        public static final int text_dlna_refresh_quickly = R.string.text_dlna_refresh_quickly;
    }

    /** String resources. */
    public static final class Strings {
        public static final int video_info_null_text = R.string.video_info_null_text;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_000000_80 = R.color.color_000000_80;
        public static final int color_EEEEEE = R.color.color_EEEEEE;
        public static final int color_v60_text_primary = R.color.color_v60_text_primary;
    }

    /** String resources. */
    public static final class string {
        public static final int p2p_create_error = R.string.p2p_create_error;
        public static final int p2p_memory_not_enough = R.string.p2p_memory_not_enough;
        public static final int p2p_run_error = R.string.p2p_run_error;
    }
}
