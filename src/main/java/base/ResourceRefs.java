package base;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceRefs {

    private ResourceRefs() {
    }

    /** Anim resources. */
    public static final class Animations {
        public static final int load_ring = R.anim.load_ring;
    }

    /** Drawable resources. */
    public static final class Drawables {
        public static final int change_color = R.drawable.change_color;
        public static final int loading_vector = R.drawable.loading_vector;
        public static final int old_load_ring = R.drawable.old_load_ring;
    }
}
