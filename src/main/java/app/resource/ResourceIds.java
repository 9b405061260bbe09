package app.resource;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Id resources. */
    public static final class Id {
        public static final int cb_item_tag = R.id.cb_item_tag;
        public static final int dividerVertical = R.id.dividerVertical;
        public static final int ivDividerHor = R.id.ivDividerHor;
        public static final int leftBtnFrame = R.id.leftBtnFrame;
        public static final int ll_two_buttons = R.id.ll_two_buttons;
        public static final int rightBtnFrame = R.id.rightBtnFrame;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int mgmi_incentive_leave_dialog_layout = R.layout.mgmi_incentive_leave_dialog_layout;
    }
}
