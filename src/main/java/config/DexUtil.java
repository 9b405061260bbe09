package config;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class DexUtil {

    private DexUtil() {
    }

    /** Color resources. */
    public static final class color {
        public static final int color_000000_10 = R.color.color_000000_10;
        public static final int color_000000_80 = R.color.color_000000_80;
        public static final int color_FFFFFF_10 = R.color.color_FFFFFF_10;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int ic_channel_pre_arrow = R.drawable.ic_channel_pre_arrow;
        public static final int ic_channel_ralnotix_arrow = R.drawable.ic_channel_ralnotix_arrow;
        public static final int icon_vault_background_mask = R.drawable.icon_vault_background_mask;
        public static final int shape_placeholder = R.drawable.shape_placeholder;
    }

    /** Id resources. */
    public static final class id {
        public static final int home_jx_style = R.id.home_jx_style;
        public static final int zl_cj_background_layer = R.id.zl_cj_background_layer;
        public static final int zl_cj_foreground_layer = R.id.zl_cj_foreground_layer;
    }

    /** Styleable resources. */
    public static final class styleable {
        public static final int[] MaskImageView = R.styleable.MaskImageView;
        public static final int MaskImageView_mask_drawable = R.styleable.MaskImageView_mask_drawable;
    }
}
