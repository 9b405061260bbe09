package buildconfig;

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
        public static final int color_1CE69D = R.color.color_1CE69D;
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int erlang_camera_placeholder_icon = R.drawable.erlang_camera_placeholder_icon;
    }

    /** Id resources. */
    public static final class Id {
        public static final int image = R.id.image;
        public static final int lottie_bg = R.id.lottie_bg;
        public static final int playing_icon = R.id.playing_icon;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int erlang_sub_camera_item_layout = R.layout.erlang_sub_camera_item_layout;
        public static final int live_play_end = R.layout.live_play_end;
    }
}
