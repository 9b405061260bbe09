package o3;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceRefs {

    private ResourceRefs() {
    }

    /** Anim resources. */
    public static final class Anim {
        public static final int load_ring = R.anim.load_ring;
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int change_color = R.drawable.change_color;
        public static final int loading_vector = R.drawable.loading_vector;
        public static final int old_load_ring = R.drawable.old_load_ring;
    }

    /** Id resources. */
    public static final class Id {
        public static final int additionalHeader = R.id.additionalHeader;
        public static final int load_ring = R.id.load_ring;
        public static final int loadingOriginRing = R.id.loadingOriginRing;
        public static final int noMoreData = R.id.noMoreData;
        public static final int title = R.id.title;
    }

    /** String resources. */
    public static final class Str {
        public static final int refresh_ad_continue_begin = R.string.refresh_ad_continue_begin;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] MaxRecyclerView = R.styleable.MaxRecyclerView;
        public static final int MaxRecyclerView_maxHeight = R.styleable.MaxRecyclerView_maxHeight;
        public static final int MaxRecyclerView_maxWidth = R.styleable.MaxRecyclerView_maxWidth;
    }
}
