package app.starter.hooks;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** String resources. */
    public static final class string {
        public static final int app_toast_root_check = R.string.app_toast_root_check;
        public static final int app_toast_signature_check = R.string.app_toast_signature_check;
    }
}
