package appres;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Styleable resources. */
    public static final class styleable {
        public static final int[] ErlangLikeLayout = R.styleable.ErlangLikeLayout;
        public static final int ErlangLikeLayout_forceLtr = R.styleable.ErlangLikeLayout_forceLtr;
    }
}
