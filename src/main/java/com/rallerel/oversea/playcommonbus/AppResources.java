package com.rallerel.oversea.playcommonbus;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Color resources. */
    public static final class ColorResources {
        public static final int color_000000 = R.color.color_000000;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
    }

    /** Id resources. */
    public static final class IdResources {
        public static final int back = R.id.back;
        public static final int cancel_edit = R.id.cancel_edit;
        public static final int current_tab = R.id.current_tab;
        public static final int emptyLayout = R.id.emptyLayout;
        public static final int login_container = R.id.login_container;
        public static final int ptrFrameLayout = R.id.ptrFrameLayout;
        public static final int rlAdLayout = R.id.rlAdLayout;
        public static final int rvList = R.id.rvList;
        public static final int stTab = R.id.stTab;
        public static final int stTabArea = R.id.stTabArea;
        public static final int start_edit = R.id.start_edit;
        public static final int tvDesc = R.id.tvDesc;
        public static final int vpPager = R.id.vpPager;
    }

    /** Layout resources. */
    public static final class LayoutResources {
        public static final int activity_play_record_layout = R.layout.activity_play_record_layout;
        public static final int fragment_me_collect_content = R.layout.fragment_me_collect_content;
        public static final int item_play_record_tab = R.layout.item_play_record_tab;
    }

    /** String resources. */
    public static final class StringResources {
        public static final int confirm_download = R.string.confirm_download;
        public static final int me_collect_tab_empty = R.string.me_collect_tab_empty;
        public static final int me_collect_toast_delete_failure = R.string.me_collect_toast_delete_failure;
        public static final int me_collect_toast_sync_failure = R.string.me_collect_toast_sync_failure;
        public static final int me_collect_toast_sync_success = R.string.me_collect_toast_sync_success;
        public static final int me_user_collect_finish = R.string.me_user_collect_finish;
        public static final int me_user_collect_offline = R.string.me_user_collect_offline;
        public static final int message_center_time_desc_day = R.string.message_center_time_desc_day;
        public static final int message_center_time_desc_hour = R.string.message_center_time_desc_hour;
        public static final int message_center_time_desc_min = R.string.message_center_time_desc_min;
        public static final int message_center_time_desc_month = R.string.message_center_time_desc_month;
        public static final int message_center_time_desc_now = R.string.message_center_time_desc_now;
        public static final int message_center_time_desc_year = R.string.message_center_time_desc_year;
        public static final int play_record_gags = R.string.play_record_gags;
        public static final int play_record_item_progress_desc_done = R.string.play_record_item_progress_desc_done;
        public static final int play_record_item_progress_desc_percent = R.string.play_record_item_progress_desc_percent;
        public static final int play_record_item_progress_desc_prefix = R.string.play_record_item_progress_desc_prefix;
        public static final int play_record_item_watch_only_ott = R.string.play_record_item_watch_only_ott;
        public static final int play_record_serial_update_info = R.string.play_record_serial_update_info;
        public static final int play_record_toast_delete_success = R.string.play_record_toast_delete_success;
        public static final int play_record_update_done = R.string.play_record_update_done;
        public static final int play_record_zheng_pian = R.string.play_record_zheng_pian;
        public static final int reboot_app_dlg_btn_cancel = R.string.reboot_app_dlg_btn_cancel;
        public static final int reboot_app_dlg_btn_ok = R.string.reboot_app_dlg_btn_ok;
        public static final int video_no_watch = R.string.video_no_watch;
    }

    /** Anim resources. */
    public static final class anim {
        public static final int slide_in_up = R.anim.slide_in_up;
        public static final int slide_out_down = R.anim.slide_out_down;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_000000_60 = R.color.color_000000_60;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int bg_image_placeholder = R.drawable.bg_image_placeholder;
        public static final int icon_download_edit_normal = R.drawable.icon_download_edit_normal;
        public static final int icon_download_edit_selected = R.drawable.icon_download_edit_selected;
    }

    /** Id resources. */
    public static final class id {
        public static final int btmLayout = R.id.btmLayout;
        public static final int cbSelect = R.id.cbSelect;
        public static final int contentLayout = R.id.contentLayout;
        public static final int coverView = R.id.coverView;
        public static final int emptyLayout = R.id.emptyLayout;
        public static final int ivIcon = R.id.ivIcon;
        public static final int ivImage = R.id.ivImage;
        public static final int loadingFrame = R.id.loadingFrame;
        public static final int recyclerView = R.id.recyclerView;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int tvBtmLeft = R.id.tvBtmLeft;
        public static final int tvBtmRight = R.id.tvBtmRight;
        public static final int tvCorner = R.id.tvCorner;
        public static final int tvDesc = R.id.tvDesc;
        public static final int tvOfflineTip = R.id.tvOfflineTip;
        public static final int tvSubTitle = R.id.tvSubTitle;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvUpdateTip = R.id.tvUpdateTip;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int fragment_play_record_normal_layout = R.layout.fragment_play_record_normal_layout;
        public static final int item_me_collect_content = R.layout.item_me_collect_content;
        public static final int layout_common_empty = R.layout.layout_common_empty;
    }

    /** String resources. */
    public static final class string {
        public static final int me_collect_toast_delete_empty = R.string.me_collect_toast_delete_empty;
        public static final int me_favorite_btm_btn_delete = R.string.me_favorite_btm_btn_delete;
        public static final int me_favorite_btm_btn_delete_count = R.string.me_favorite_btm_btn_delete_count;
        public static final int me_favorite_btm_btn_select = R.string.me_favorite_btm_btn_select;
        public static final int play_record_cancel_all = R.string.play_record_cancel_all;
    }

    /** Styleable resources. */
    public static final class styleable {
        public static final int[] CommonEmptyLayout = R.styleable.CommonEmptyLayout;
        public static final int CommonEmptyLayout_emptyIcon = R.styleable.CommonEmptyLayout_emptyIcon;
        public static final int CommonEmptyLayout_emptyText = R.styleable.CommonEmptyLayout_emptyText;
        public static final int CommonEmptyLayout_middleMargin = R.styleable.CommonEmptyLayout_middleMargin;
    }
}
