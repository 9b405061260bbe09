package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    /** Attr resources. */
    public static final class Attr {
        public static final int buttonStyle = R.attr.buttonStyle;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] SkinnableButton = R.styleable.SkinnableButton;
        public static final int[] SkinnableTextView = R.styleable.SkinnableTextView;
        public static final int SkinnableTextView_android_textColor = R.styleable.SkinnableTextView_android_textColor;
        public static final int[] SkinnableView = R.styleable.SkinnableView;
        public static final int SkinnableView_android_background = R.styleable.SkinnableView_android_background;
    }
}
