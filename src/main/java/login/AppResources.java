package login;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** String resources. */
    public static final class LoginStringRes {
        public static final int string_login_verify_default_close_error = R.string.string_login_verify_default_close_error;
    }
}
