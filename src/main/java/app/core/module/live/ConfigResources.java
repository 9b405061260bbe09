package app.core.module.live;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ConfigResources {

    private ConfigResources() {
    }

    /** Color resources. */
    public static final class Colors {
        public static final int color_FF4500 = R.color.color_FF4500;
    }

    /** Dimen resources. */
    public static final class Dimens {
        public static final int dp_2 = R.dimen.dp_2;
    }

    /** Styleable resources. */
    public static final class Styleables {
        public static final int[] CircleRectImageView = R.styleable.CircleRectImageView;
        public static final int CircleRectImageView_borderColor = R.styleable.CircleRectImageView_borderColor;
        public static final int CircleRectImageView_borderWidth = R.styleable.CircleRectImageView_borderWidth;
        public static final int[] SkinnableImageView = R.styleable.SkinnableImageView;
        public static final int SkinnableImageView_android_src = R.styleable.SkinnableImageView_android_src;
    }
}
