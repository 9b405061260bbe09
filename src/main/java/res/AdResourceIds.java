package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AdResourceIds {

    private AdResourceIds() {
    }

    /** Id resources. */
    public static final class Id {
        public static final int adloading = R.id.adloading;
        public static final int base_tv_title = R.id.base_tv_title;
        public static final int ivAd = R.id.ivAd;
        public static final int rv_options = R.id.rv_options;
        public static final int tv_title = R.id.tv_title;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int mgmi_interact_switch_viewport_layout = R.layout.mgmi_interact_switch_viewport_layout;
    }

    /** String resources. */
    public static final class StringIds {
        public static final int mgmi_interact_auth_error = R.string.mgmi_interact_auth_error;
    }
}
