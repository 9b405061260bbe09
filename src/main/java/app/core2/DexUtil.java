package app.core2;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class DexUtil {

    private DexUtil() {
    }

    /** String resources. */
    public static final class Strings {
        public static final int cant_login_fb = R.string.cant_login_fb;
        public static final int cant_login_gg = R.string.cant_login_gg;
        public static final int cant_login_zalo = R.string.cant_login_zalo;
        public static final int no_network = R.string.no_network;
        public static final int refresh_token_not_guest_channel = R.string.refresh_token_not_guest_channel;
        public static final int unknown_error = R.string.unknown_error;
        public static final int zalo_app_not_installed = R.string.zalo_app_not_installed;
        public static final int zalo_app_out_of_date = R.string.zalo_app_out_of_date;
    }
}
