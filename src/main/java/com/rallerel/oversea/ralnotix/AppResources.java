package com.rallerel.oversea.ralnotix;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int image_placeholder = R.drawable.image_placeholder;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int invalid_json_string = R.string.invalid_json_string;
    }
}
