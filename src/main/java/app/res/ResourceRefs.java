package app.res;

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
        public static final int home_jx_style = R.id.home_jx_style;
        public static final int tag_view_gray_background = R.id.tag_view_gray_background;
        public static final int tag_view_gray_filter = R.id.tag_view_gray_filter;
        public static final int tag_view_gray_image_drawable = R.id.tag_view_gray_image_drawable;
        public static final int tag_view_gray_paint = R.id.tag_view_gray_paint;
    }
}
