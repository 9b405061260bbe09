package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int mgtv_theme_color_000000_20 = R.color.mgtv_theme_color_000000_20;
        public static final int mgtv_theme_color_000000_3 = R.color.mgtv_theme_color_000000_3;
        public static final int mgtv_theme_color_000000_40 = R.color.mgtv_theme_color_000000_40;
        public static final int mgtv_theme_color_000000_90 = R.color.mgtv_theme_color_000000_90;
        public static final int nb_theme_color_FF4500_6 = R.color.nb_theme_color_FF4500_6;
    }

    /** Color resources. */
    public static final class ColorRes2 {
        public static final int color_v60_mgtv = R.color.color_v60_mgtv;
        public static final int skin_color_bg_indent = R.color.skin_color_bg_indent;
    }

    /** Id resources. */
    public static final class Id {
        public static final int cl_cube_top_container = R.id.cl_cube_top_container;
        public static final int divider = R.id.divider;
        public static final int fl_video_play_root_player_bottom = R.id.fl_video_play_root_player_bottom;
        public static final int title = R.id.title;
    }

    /** Id resources. */
    public static final class IdRes {
        public static final int episode_rl = R.id.episode_rl;
        public static final int local = R.id.local;
        public static final int playing_icon = R.id.playing_icon;
        public static final int title = R.id.title;
        public static final int vip_corner = R.id.vip_corner;
    }

    /** Layout resources. */
    public static final class LayoutRes {
        public static final int nb_episode_text_float_item_layout = R.layout.nb_episode_text_float_item_layout;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int layout_magic_cube_fold_vertical = R.layout.layout_magic_cube_fold_vertical;
        public static final int layout_magic_cube_land = R.layout.layout_magic_cube_land;
        public static final int nb_layout_derive_clip_tab_item = R.layout.nb_layout_derive_clip_tab_item;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int barrage_follow_me = R.string.barrage_follow_me;
        public static final int barrage_praise_me = R.string.barrage_praise_me;
        public static final int barrage_send_success = R.string.barrage_send_success;
        public static final int barrage_send_success_with_credits = R.string.barrage_send_success_with_credits;
        public static final int interactive_vip_buy_tips = R.string.interactive_vip_buy_tips;
        public static final int season_title_divider = R.string.season_title_divider;
        public static final int syn_danmu_success_and_syn_meet = R.string.syn_danmu_success_and_syn_meet;
        public static final int vod_layout_player_bottom_sheet_view_advise = R.string.vod_layout_player_bottom_sheet_view_advise;
        public static final int vod_layout_player_bottom_sheet_view_advise_fall = R.string.vod_layout_player_bottom_sheet_view_advise_fall;
        public static final int vod_layout_player_bottom_sheet_view_changed_back = R.string.vod_layout_player_bottom_sheet_view_changed_back;
        public static final int vod_layout_player_bottom_sheet_view_changed_to = R.string.vod_layout_player_bottom_sheet_view_changed_to;
        public static final int vod_layout_player_bottom_sheet_view_current_is = R.string.vod_layout_player_bottom_sheet_view_current_is;
        public static final int vod_layout_player_bottom_sheet_view_current_support_max = R.string.vod_layout_player_bottom_sheet_view_current_support_max;
        public static final int vod_layout_player_bottom_sheet_view_definition_play = R.string.vod_layout_player_bottom_sheet_view_definition_play;
        public static final int vod_layout_player_bottom_sheet_view_playing_break_up = R.string.vod_layout_player_bottom_sheet_view_playing_break_up;
        public static final int vod_layout_player_bottom_sheet_view_speed_play = R.string.vod_layout_player_bottom_sheet_view_speed_play;
        public static final int vod_layout_player_bottom_sheet_view_speed_play_normal = R.string.vod_layout_player_bottom_sheet_view_speed_play_normal;
        public static final int vod_layout_player_bottom_sheet_view_speed_play_normal_x = R.string.vod_layout_player_bottom_sheet_view_speed_play_normal_x;
        public static final int vod_layout_player_bottom_sheet_view_speed_play_x = R.string.vod_layout_player_bottom_sheet_view_speed_play_x;
        public static final int vod_layout_player_bottom_sheet_view_video_delay = R.string.vod_layout_player_bottom_sheet_view_video_delay;
    }

    /** Id resources. */
    public static final class TagIds {
        public static final int channel_tag_style = R.id.channel_tag_style;
        public static final int dsl_tag_backgroundview = R.id.dsl_tag_backgroundview;
        public static final int dsl_tag_data_binder = R.id.dsl_tag_data_binder;
        public static final int dsl_tag_img_data = R.id.dsl_tag_img_data;
        public static final int dsl_tag_playerview = R.id.dsl_tag_playerview;
        public static final int dsl_tag_style = R.id.dsl_tag_style;
        public static final int home_jx_style = R.id.home_jx_style;
    }

    /** String resources. */
    public static final class string {
        public static final int vod_smart_text = R.string.vod_smart_text;
    }
}
