package uires;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceRefs {

    private ResourceRefs() {
    }

    /** Style resources. */
    public static final class style {
        public static final int MGTransparentDialogWithAnim = R.style.MGTransparentDialogWithAnim;
    }
}
