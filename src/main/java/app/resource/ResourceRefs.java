package app.resource;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceRefs {

    private ResourceRefs() {
    }

    /** Id resources. */
    public static final class id {
        public static final int tvToast = R.id.tvToast;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int toast_black = R.layout.toast_black;
        public static final int toast_center_black = R.layout.toast_center_black;
    }
}
