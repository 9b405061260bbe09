package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class R2 {

    private R2() {
    }

    /** String resources. */
    public static final class string {
        public static final int sd_auth_general = R.string.sd_auth_general;
        public static final int sd_auth_network_failed = R.string.sd_auth_network_failed;
        public static final int sd_auth_parse_error = R.string.sd_auth_parse_error;
        public static final int sd_auth_timeout = R.string.sd_auth_timeout;
    }
}
