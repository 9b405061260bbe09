package caltebex.support;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int cncul_item_summary_tag = R.layout.cncul_item_summary_tag;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int item_text = R.id.item_text;
    }
}
