package playres;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Id resources. */
    public static final class IdRes {
        public static final int rootLayout = R.id.rootLayout;
    }
}
