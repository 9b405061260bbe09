package app.core.player.ui;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Styleable resources. */
    public static final class StyleableIds {
        public static final int[] NestedScrollingLayout = R.styleable.NestedScrollingLayout;
        public static final int NestedScrollingLayout_nsl_above_container = R.styleable.NestedScrollingLayout_nsl_above_container;
        public static final int NestedScrollingLayout_nsl_below_container = R.styleable.NestedScrollingLayout_nsl_below_container;
        public static final int NestedScrollingLayout_nsl_reserved_height = R.styleable.NestedScrollingLayout_nsl_reserved_height;
    }
}
