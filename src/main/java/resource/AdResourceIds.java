package resource;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AdResourceIds {

    private AdResourceIds() {
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int mgmi_down_drag = R.drawable.mgmi_down_drag;
        public static final int mgmi_down_slide = R.drawable.mgmi_down_slide;
        public static final int mgmi_drag = R.drawable.mgmi_drag;
        public static final int mgmi_interact_orange_bg = R.drawable.mgmi_interact_orange_bg;
        public static final int mgmi_left_drag = R.drawable.mgmi_left_drag;
        public static final int mgmi_left_slide = R.drawable.mgmi_left_slide;
        public static final int mgmi_multap = R.drawable.mgmi_multap;
        public static final int mgmi_right_drag = R.drawable.mgmi_right_drag;
        public static final int mgmi_right_slide = R.drawable.mgmi_right_slide;
        public static final int mgmi_tap = R.drawable.mgmi_tap;
        public static final int mgmi_top_drag = R.drawable.mgmi_top_drag;
        public static final int mgmi_top_slide = R.drawable.mgmi_top_slide;
    }

    /** Id resources. */
    public static final class Id {
        public static final int dividerVertical = R.id.dividerVertical;
        public static final int image = R.id.image;
        public static final int ivDividerHor = R.id.ivDividerHor;
        public static final int iv_dot = R.id.iv_dot;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_vip = R.id.iv_vip;
        public static final int ll_two_buttons = R.id.ll_two_buttons;
        public static final int style_ivImage = R.id.style_ivImage;
        public static final int tvContent = R.id.tvContent;
        public static final int tvLeftBtn = R.id.tvLeftBtn;
        public static final int tvRightBtn = R.id.tvRightBtn;
        public static final int tv_textView = R.id.tv_textView;
    }

    /** Layout resources. */
    public static final class Layout {
        public static final int mgmi_interact_bubble_image = R.layout.mgmi_interact_bubble_image;
        public static final int mgmi_interact_bubble_left = R.layout.mgmi_interact_bubble_left;
        public static final int mgmi_interact_custom_layout = R.layout.mgmi_interact_custom_layout;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int mgmi_interact_button_layout = R.layout.mgmi_interact_button_layout;
        public static final int mgmi_interact_common_dialog_layout = R.layout.mgmi_interact_common_dialog_layout;
        public static final int mgmi_interact_image_layout = R.layout.mgmi_interact_image_layout;
    }
}
