package app.config2;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class DexUtil {

    private DexUtil() {
    }

    /** Color resources. */
    public static final class color {
        public static final int transparent = R.color.transparent;
    }

    /** Id resources. */
    public static final class id {
        public static final int ad_creative_cover_full_view = R.id.ad_creative_cover_full_view;
        public static final int ad_creative_cover_view = R.id.ad_creative_cover_view;
        public static final int tag_view_last_click_time = R.id.tag_view_last_click_time;
    }
}
