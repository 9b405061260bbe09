package resource;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Color resources. */
    public static final class Color2 {
        public static final int base_middle_gray = R.color.base_middle_gray;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_30 = R.color.color_FFFFFF_30;
        public static final int color_FFFFFF_60 = R.color.color_FFFFFF_60;
        public static final int color_v60_text_minor = R.color.color_v60_text_minor;
        public static final int color_v60_text_primary = R.color.color_v60_text_primary;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int icon_default_avatar_70 = R.drawable.icon_default_avatar_70;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int channel_item_timeline_ordered = R.string.channel_item_timeline_ordered;
        public static final int immediately_order = R.string.immediately_order;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int btn_order = R.id.btn_order;
        public static final int days = R.id.days;
        public static final int days_en = R.id.days_en;
        public static final int hours = R.id.hours;
        public static final int hours_en = R.id.hours_en;
        public static final int live_starting = R.id.live_starting;
        public static final int minutes = R.id.minutes;
        public static final int minutes_en = R.id.minutes_en;
        public static final int seconds = R.id.seconds;
        public static final int seconds_en = R.id.seconds_en;
    }
}
