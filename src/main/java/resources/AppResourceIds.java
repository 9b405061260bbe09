package resources;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int color_999999 = R.color.color_999999;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int mgtv_theme_color_000000_60 = R.color.mgtv_theme_color_000000_60;
        public static final int mgtv_theme_color_000000_80 = R.color.mgtv_theme_color_000000_80;
        public static final int mgtv_theme_color_000000_90 = R.color.mgtv_theme_color_000000_90;
        public static final int nb_theme_color_000000_3 = R.color.nb_theme_color_000000_3;
        public static final int nb_theme_color_FF4500_6 = R.color.nb_theme_color_FF4500_6;
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int nb_collect_inter_icon = R.drawable.nb_collect_inter_icon;
        public static final int nb_collect_select_inter_icon = R.drawable.nb_collect_select_inter_icon;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int nb_clip_recommend_tab_item_layout = R.layout.nb_clip_recommend_tab_item_layout;
        public static final int nb_episode_image_text_float_item_layout = R.layout.nb_episode_image_text_float_item_layout;
        public static final int nb_vod_item_pro_single_list_layout = R.layout.nb_vod_item_pro_single_list_layout;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int nb_play_list_title = R.string.nb_play_list_title;
        public static final int subscribe_collect_cancel = R.string.subscribe_collect_cancel;
        public static final int vod_panel_collection = R.string.vod_panel_collection;
        public static final int vod_panel_collectioned = R.string.vod_panel_collectioned;
        public static final int vod_video_collect_success = R.string.vod_video_collect_success;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int content_container = R.id.content_container;
        public static final int cover_iv = R.id.cover_iv;
        public static final int image_text_title = R.id.image_text_title;
        public static final int line = R.id.line;
        public static final int local = R.id.local;
        public static final int nb_collect_iv = R.id.nb_collect_iv;
        public static final int nb_collect_ll = R.id.nb_collect_ll;
        public static final int nb_collect_tv = R.id.nb_collect_tv;
        public static final int nb_flag_tv = R.id.nb_flag_tv;
        public static final int nb_playing_iv = R.id.nb_playing_iv;
        public static final int nb_poster_iv = R.id.nb_poster_iv;
        public static final int nb_title_tv = R.id.nb_title_tv;
        public static final int nb_vod_order_num_tv = R.id.nb_vod_order_num_tv;
        public static final int nb_vod_time_tv = R.id.nb_vod_time_tv;
        public static final int playing_icon = R.id.playing_icon;
        public static final int right_bottom_title = R.id.right_bottom_title;
        public static final int sub_title = R.id.sub_title;
        public static final int tab_name = R.id.tab_name;
        public static final int tv_bd_title = R.id.tv_bd_title;
        public static final int vip_corner = R.id.vip_corner;
    }
}
