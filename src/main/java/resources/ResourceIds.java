package resources;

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
        public static final int mgtv_theme_color_000000_90 = R.color.mgtv_theme_color_000000_90;
        public static final int mgtv_theme_color_FF4500 = R.color.mgtv_theme_color_FF4500;
    }

    /** Id resources. */
    public static final class Id {
        public static final int nb_flag_tv = R.id.nb_flag_tv;
        public static final int nb_playing_iv = R.id.nb_playing_iv;
        public static final int nb_poster_iv = R.id.nb_poster_iv;
        public static final int nb_title_tv = R.id.nb_title_tv;
        public static final int nb_vod_time_tv = R.id.nb_vod_time_tv;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int view_single_ad = R.layout.view_single_ad;
    }
}
