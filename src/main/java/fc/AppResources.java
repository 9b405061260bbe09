package fc;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Array resources. */
    public static final class ArrayRes {
        public static final int me_setting_gender_arr = R.array.me_setting_gender_arr;
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int btn_continue = R.id.btn_continue;
        public static final int clear = R.id.clear;
        public static final int close = R.id.close;
        public static final int content_container = R.id.content_container;
        public static final int drag_view = R.id.drag_view;
        public static final int edittext = R.id.edittext;
        public static final int top_space = R.id.top_space;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int me_framgnet_profile_modify_nickname = R.layout.me_framgnet_profile_modify_nickname;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int me_profile_nickname_empty = R.string.me_profile_nickname_empty;
        public static final int me_profile_nickname_illegal = R.string.me_profile_nickname_illegal;
    }
}
