package config5;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int sd_net_request_failed_format = R.string.sd_net_request_failed_format;
    }
}
