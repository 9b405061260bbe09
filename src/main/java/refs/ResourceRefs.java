package refs;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceRefs {

    private ResourceRefs() {
    }

    /** Attr resources. */
    public static final class Attr {
        public static final int materialCardViewStyle = R.attr.materialCardViewStyle;
    }
}
