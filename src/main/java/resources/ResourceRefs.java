package resources;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceRefs {

    private ResourceRefs() {
    }

    /** Attr resources. */
    public static final class Attr {
        public static final int radioButtonStyle = R.attr.radioButtonStyle;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] SkinnableView = R.styleable.SkinnableView;
        public static final int SkinnableView_android_background = R.styleable.SkinnableView_android_background;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_v60_text_primary = R.color.color_v60_text_primary;
    }

    /** Id resources. */
    public static final class id {
        public static final int button_only_one = R.id.button_only_one;
        public static final int ll_one_button = R.id.ll_one_button;
        public static final int ll_two_buttons = R.id.ll_two_buttons;
        public static final int tvContent = R.id.tvContent;
        public static final int tvLeftBtn = R.id.tvLeftBtn;
        public static final int tvRightBtn = R.id.tvRightBtn;
        public static final int tvTitle = R.id.tvTitle;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int layout_fullscreen_dialog_with_rectangle_button = R.layout.layout_fullscreen_dialog_with_rectangle_button;
    }

    /** Style resources. */
    public static final class style {
        public static final int MGFullScreenDialog = R.style.MGFullScreenDialog;
    }

    /** Styleable resources. */
    public static final class styleable {
        public static final int[] TouchAbleLayout = R.styleable.TouchAbleLayout;
        public static final int TouchAbleLayout_disableInterceptEvent = R.styleable.TouchAbleLayout_disableInterceptEvent;
        public static final int TouchAbleLayout_drawAlphaRate = R.styleable.TouchAbleLayout_drawAlphaRate;
        public static final int TouchAbleLayout_drawColor = R.styleable.TouchAbleLayout_drawColor;
        public static final int TouchAbleLayout_drawRate = R.styleable.TouchAbleLayout_drawRate;
        public static final int TouchAbleLayout_drawShape = R.styleable.TouchAbleLayout_drawShape;
        public static final int TouchAbleLayout_startByTouchPoint = R.styleable.TouchAbleLayout_startByTouchPoint;
    }
}
