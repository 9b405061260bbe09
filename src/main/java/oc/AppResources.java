package oc;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** String resources. */
    public static final class StringResIds {
        public static final int add_to_download_list = R.string.add_to_download_list;
    }
}
