package app.offline;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class R2 {

    private R2() {
    }

    /** Anim resources. */
    public static final class AnimIds {
        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
        public static final int slide_in_up = R.anim.slide_in_up;
        public static final int slide_out_down = R.anim.slide_out_down;
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int color_5F2C0D = R.color.color_5F2C0D;
        public static final int color_BD7634 = R.color.color_BD7634;
        public static final int color_v60_mgtv = R.color.color_v60_mgtv;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int dialog_definition_select = R.layout.dialog_definition_select;
        public static final int dialog_download_guide_buy = R.layout.dialog_download_guide_buy;
        public static final int layout_player_free_download_tip_dialog = R.layout.layout_player_free_download_tip_dialog;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int delete_continue_download = R.string.delete_continue_download;
        public static final int delete_download_tip = R.string.delete_download_tip;
        public static final int dialog_cancel_download = R.string.dialog_cancel_download;
        public static final int download_cache_all_confirm = R.string.download_cache_all_confirm;
        public static final int download_cancel = R.string.download_cancel;
        public static final int download_total_available = R.string.download_total_available;
        public static final int download_total_available_user = R.string.download_total_available_user;
        public static final int download_will_cost_storage = R.string.download_will_cost_storage;
        public static final int hdr_vip_order_open = R.string.hdr_vip_order_open;
        public static final int start_to_download = R.string.start_to_download;
        public static final int text_download_guide_buy_not_vip = R.string.text_download_guide_buy_not_vip;
    }

    /** Style resources. */
    public static final class StyleIds {
        public static final int FreeDialog = R.style.FreeDialog;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int bg_download_guide_buy_mask = R.id.bg_download_guide_buy_mask;
        public static final int iv_download_guide_buy_bg = R.id.iv_download_guide_buy_bg;
        public static final int iv_download_guide_buy_close = R.id.iv_download_guide_buy_close;
        public static final int rlBottom = R.id.rlBottom;
        public static final int rl_download_guide_buy_content = R.id.rl_download_guide_buy_content;
        public static final int rootLayout = R.id.rootLayout;
        public static final int rvList = R.id.rvList;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_download_guide_buy_login = R.id.tv_download_guide_buy_login;
        public static final int tv_download_guide_intro = R.id.tv_download_guide_intro;
        public static final int vEmptyBackground = R.id.vEmptyBackground;
    }

    /** Anim resources. */
    public static final class anim {
        public static final int empty = R.anim.empty;
        public static final int slide_in_up = R.anim.slide_in_up;
        public static final int slide_out_down = R.anim.slide_out_down;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_000000 = R.color.color_000000;
        public static final int color_F06000 = R.color.color_F06000;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
        public static final int color_v60_mgtv = R.color.color_v60_mgtv;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int bg_download_cache_button_selected = R.drawable.bg_download_cache_button_selected;
        public static final int bg_image_placeholder = R.drawable.bg_image_placeholder;
        public static final int icon_offline_download_list_cache_enable = R.drawable.icon_offline_download_list_cache_enable;
        public static final int icon_offline_download_list_cache_unable = R.drawable.icon_offline_download_list_cache_unable;
        public static final int icon_offline_download_list_cached = R.drawable.icon_offline_download_list_cached;
        public static final int icon_offline_download_list_caching = R.drawable.icon_offline_download_list_caching;
        public static final int icon_offline_download_list_failed = R.drawable.icon_offline_download_list_failed;
        public static final int icon_widget_default = R.drawable.icon_widget_default;
        public static final int notification_large_icon = R.drawable.notification_large_icon;
        public static final int notification_small_icon = R.drawable.notification_small_icon;
    }

    /** Id resources. */
    public static final class id {
        public static final int bg = R.id.bg;
        public static final int btnCacheAll = R.id.btnCacheAll;
        public static final int btnGoCache = R.id.btnGoCache;
        public static final int btn_continue = R.id.btn_continue;
        public static final int btn_go_download_list = R.id.btn_go_download_list;
        public static final int btn_go_offline = R.id.btn_go_offline;
        public static final int btn_go_tab_download = R.id.btn_go_tab_download;
        public static final int cbCheck = R.id.cbCheck;
        public static final int content_container = R.id.content_container;
        public static final int drag_view = R.id.drag_view;
        public static final int emptyLayout = R.id.emptyLayout;
        public static final int flBack = R.id.flBack;
        public static final int flRoot = R.id.flRoot;
        public static final int image = R.id.image;
        public static final int item = R.id.item;
        public static final int ivCover = R.id.ivCover;
        public static final int ivDownloading = R.id.ivDownloading;
        public static final int ivState = R.id.ivState;
        public static final int ivVip = R.id.ivVip;
        public static final int iv_download_vip_privilege = R.id.iv_download_vip_privilege;
        public static final int layoutCacheAll = R.id.layoutCacheAll;
        public static final int llBackView = R.id.llBackView;
        public static final int llRightCorner = R.id.llRightCorner;
        public static final int llShadowFailed = R.id.llShadowFailed;
        public static final int notification_downloadProgress = R.id.notification_downloadProgress;
        public static final int notification_img = R.id.notification_img;
        public static final int notification_title_downloading_text = R.id.notification_title_downloading_text;
        public static final int notification_tvTitle = R.id.notification_tvTitle;
        public static final int recyclerView = R.id.recyclerView;
        public static final int red_dot = R.id.red_dot;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int rlAdLayout = R.id.rlAdLayout;
        public static final int tag_image_url = R.id.tag_image_url;
        public static final int title_download_complete_text = R.id.title_download_complete_text;
        public static final int top_space = R.id.top_space;
        public static final int tvCacheCount = R.id.tvCacheCount;
        public static final int tvCachedDesc = R.id.tvCachedDesc;
        public static final int tvCachedName = R.id.tvCachedName;
        public static final int tvCenterTitle = R.id.tvCenterTitle;
        public static final int tvDesc = R.id.tvDesc;
        public static final int tvRightCorner = R.id.tvRightCorner;
        public static final int tvSelectDefinition = R.id.tvSelectDefinition;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvVideoSize = R.id.tvVideoSize;
        public static final int tvWatched = R.id.tvWatched;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int activity_download = R.layout.activity_download;
        public static final int activity_download_caching = R.layout.activity_download_caching;
        public static final int activity_download_list = R.layout.activity_download_list;
        public static final int activity_download_subcollection = R.layout.activity_download_subcollection;
        public static final int activity_test_download = R.layout.activity_test_download;
        public static final int fragment_download = R.layout.fragment_download;
        public static final int fragment_download_cache_count = R.layout.fragment_download_cache_count;
        public static final int fragment_download_list = R.layout.fragment_download_list;
        public static final int item_download_cache_choice = R.layout.item_download_cache_choice;
        public static final int item_download_list = R.layout.item_download_list;
        public static final int item_download_list_cached_single = R.layout.item_download_list_cached_single;
        public static final int layout_download_vip_privilege = R.layout.layout_download_vip_privilege;
        public static final int layout_notification_download_complete = R.layout.layout_notification_download_complete;
        public static final int layout_notification_downloading = R.layout.layout_notification_downloading;
        public static final int layout_notification_downloading_oppo = R.layout.layout_notification_downloading_oppo;
        public static final int layout_player_free_download_tip_dialog = R.layout.layout_player_free_download_tip_dialog;
    }

    /** String resources. */
    public static final class string {
        public static final int add_to_download_list = R.string.add_to_download_list;
        public static final int complete_remind_download_list = R.string.complete_remind_download_list;
        public static final int confirm_download = R.string.confirm_download;
        public static final int delete_continue_download = R.string.delete_continue_download;
        public static final int delete_download_tip = R.string.delete_download_tip;
        public static final int delete_download_tips = R.string.delete_download_tips;
        public static final int dialog_cancel_download = R.string.dialog_cancel_download;
        public static final int download_cache_all_confirm = R.string.download_cache_all_confirm;
        public static final int download_cached = R.string.download_cached;
        public static final int download_caching = R.string.download_caching;
        public static final int download_cancel = R.string.download_cancel;
        public static final int download_collect_video_size = R.string.download_collect_video_size;
        public static final int download_collect_video_size_unwatched = R.string.download_collect_video_size_unwatched;
        public static final int download_collect_watched_percent = R.string.download_collect_watched_percent;
        public static final int download_finish_cache = R.string.download_finish_cache;
        public static final int download_is_caching = R.string.download_is_caching;
        public static final int download_is_caching_percent = R.string.download_is_caching_percent;
        public static final int download_title_download_video = R.string.download_title_download_video;
        public static final int download_total_available = R.string.download_total_available;
        public static final int download_will_cost_storage = R.string.download_will_cost_storage;
        public static final int reboot_app_dlg_btn_cancel = R.string.reboot_app_dlg_btn_cancel;
        public static final int reboot_app_dlg_btn_ok = R.string.reboot_app_dlg_btn_ok;
        public static final int start_to_download = R.string.start_to_download;
    }

    /** Style resources. */
    public static final class style {
        public static final int FreeDialog = R.style.FreeDialog;
    }
}
