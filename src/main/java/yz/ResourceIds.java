package yz;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int bg_image_placeholder = R.drawable.bg_image_placeholder;
    }

    /** Id resources. */
    public static final class TagIds {
        public static final int dsl_tag_img_data = R.id.dsl_tag_img_data;
        public static final int dsl_tag_img_roundconfig = R.id.dsl_tag_img_roundconfig;
    }
}
