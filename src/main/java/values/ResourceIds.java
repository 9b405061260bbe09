package values;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Color resources. */
    public static final class color {
        public static final int color_v60_bg_primary = R.color.color_v60_bg_primary;
        public static final int color_v60_mgtv = R.color.color_v60_mgtv;
        public static final int color_v60_text_primary = R.color.color_v60_text_primary;
        public static final int skin_color_bg_indent = R.color.skin_color_bg_indent;
    }

    /** Font resources. */
    public static final class font {
        public static final int din_a = R.font.din_a;
    }

    /** Id resources. */
    public static final class id {
        public static final int channel_tag_style = R.id.channel_tag_style;
    }
}
