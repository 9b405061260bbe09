package com.rallerel.oversea.lansaza;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int nb_default_bg_placeholder = R.drawable.nb_default_bg_placeholder;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int icon_vod_info_empty = R.drawable.icon_vod_info_empty;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int layout_common_error_page = R.layout.layout_common_error_page;
        public static final int layout_mg_common_loading = R.layout.layout_mg_common_loading;
        public static final int state_layout = R.layout.state_layout;
    }

    /** String resources. */
    public static final class Strings {
        public static final int video_info_null_text = R.string.video_info_null_text;
    }
}
