package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    /** Attr resources. */
    public static final class Attr {
        public static final int buttonStyle = R.attr.buttonStyle;
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int color_FF38A8_16 = R.color.color_FF38A8_16;
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFFFFF_60 = R.color.color_FFFFFF_60;
        public static final int mgtv_theme_color_000000_03 = R.color.mgtv_theme_color_000000_03;
        public static final int mgtv_theme_color_000000_10 = R.color.mgtv_theme_color_000000_10;
        public static final int mgtv_theme_color_000000_40 = R.color.mgtv_theme_color_000000_40;
        public static final int mgtv_theme_color_000000_80 = R.color.mgtv_theme_color_000000_80;
        public static final int mgtv_theme_color_ffffff_60 = R.color.mgtv_theme_color_ffffff_60;
        public static final int nb_theme_color_000000_3 = R.color.nb_theme_color_000000_3;
        public static final int nb_theme_color_FF4500_6 = R.color.nb_theme_color_FF4500_6;
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int nb_label_right_icon = R.drawable.nb_label_right_icon;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int nb_episode_number_item_layout = R.layout.nb_episode_number_item_layout;
        public static final int nb_info_label_item_layout = R.layout.nb_info_label_item_layout;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int nb_play_list_title = R.string.nb_play_list_title;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] SkinnableButton = R.styleable.SkinnableButton;
        public static final int[] SkinnableTextView = R.styleable.SkinnableTextView;
        public static final int SkinnableTextView_android_textColor = R.styleable.SkinnableTextView_android_textColor;
        public static final int[] SkinnableView = R.styleable.SkinnableView;
        public static final int SkinnableView_android_background = R.styleable.SkinnableView_android_background;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int container = R.id.container;
        public static final int default_bg = R.id.default_bg;
        public static final int episode_num_title = R.id.episode_num_title;
        public static final int episode_rl = R.id.episode_rl;
        public static final int label_text = R.id.label_text;
        public static final int line = R.id.line;
        public static final int local = R.id.local;
        public static final int nb_content_container = R.id.nb_content_container;
        public static final int nb_flag_tv = R.id.nb_flag_tv;
        public static final int nb_poster_iv = R.id.nb_poster_iv;
        public static final int nb_title_tv = R.id.nb_title_tv;
        public static final int nb_top_cover = R.id.nb_top_cover;
        public static final int nb_vod_order_num_tv = R.id.nb_vod_order_num_tv;
        public static final int playing_icon = R.id.playing_icon;
        public static final int right_icon = R.id.right_icon;
        public static final int theme_bg = R.id.theme_bg;
        public static final int tv_bd_title = R.id.tv_bd_title;
        public static final int vip_corner = R.id.vip_corner;
    }
}
