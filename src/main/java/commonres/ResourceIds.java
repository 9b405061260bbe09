package commonres;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_derive_clip_select_normal = R.color.color_derive_clip_select_normal;
    }

    /** Id resources. */
    public static final class Id {
        public static final int deriveClipName = R.id.deriveClipName;
        public static final int rootLayout = R.id.rootLayout;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int item_derive_clip_template = R.layout.item_derive_clip_template;
    }
}
