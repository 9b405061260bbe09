package app.lib.common.res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Color resources. */
    public static final class ColorRes2 {
        public static final int color_v60_bg_primary = R.color.color_v60_bg_primary;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class DrawableRes2 {
        public static final int ic_arrow_down_vector = R.drawable.ic_arrow_down_vector;
        public static final int ic_arrow_up_vector = R.drawable.ic_arrow_up_vector;
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int tv_cancel_save = R.id.tv_cancel_save;
        public static final int tv_save_pic = R.id.tv_save_pic;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int dialog_bottom_sheet_fantuan = R.layout.dialog_bottom_sheet_fantuan;
    }

    /** Styleable resources. */
    public static final class SkinViewStyleable {
        public static final int[] CircleProgressbar = R.styleable.CircleProgressbar;
        public static final int CircleProgressbar_arrow_direction = R.styleable.CircleProgressbar_arrow_direction;
        public static final int CircleProgressbar_radius = R.styleable.CircleProgressbar_radius;
        public static final int CircleProgressbar_ringColor = R.styleable.CircleProgressbar_ringColor;
        public static final int CircleProgressbar_show_arrow = R.styleable.CircleProgressbar_show_arrow;
        public static final int CircleProgressbar_strokeWidth = R.styleable.CircleProgressbar_strokeWidth;
    }

    /** Style resources. */
    public static final class StyleRes2 {
        public static final int Chat_Invitation_Dialog = R.style.Chat_Invitation_Dialog;
    }
}
