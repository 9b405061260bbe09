package app.res;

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
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int icon_default_avatar_70 = R.drawable.icon_default_avatar_70;
        public static final int oval_mgtv_color = R.drawable.oval_mgtv_color;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int erlang_item_live_gift_star = R.layout.erlang_item_live_gift_star;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int ivAvatar = R.id.ivAvatar;
        public static final int ivAvatarBg = R.id.ivAvatarBg;
        public static final int name = R.id.name;
    }
}
