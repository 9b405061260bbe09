package dynamicutil;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ColorRes {

    private ColorRes() {
    }

    /** Color resources. */
    public static final class ColorNames {
        public static final int transparent = R.color.transparent;
    }
}
