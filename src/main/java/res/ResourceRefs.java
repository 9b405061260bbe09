package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceRefs {

    private ResourceRefs() {
    }

    /** Anim resources. */
    public static final class AnimRefs {
        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
        public static final int slide_in_up = R.anim.slide_in_up;
        public static final int slide_out_down = R.anim.slide_out_down;
    }

    /** Attr resources. */
    public static final class Attr {
        public static final int editTextStyle = R.attr.editTextStyle;
    }

    /** Color resources. */
    public static final class ColorRefs {
        public static final int color_custom_btm_dlg_item = R.color.color_custom_btm_dlg_item;
        public static final int color_v60_divider = R.color.color_v60_divider;
        public static final int skin_color_bg_indent = R.color.skin_color_bg_indent;
        public static final int skin_color_content_bg_primary = R.color.skin_color_content_bg_primary;
    }

    /** Dimen resources. */
    public static final class Dimen {
        public static final int dp_1 = R.dimen.dp_1;
        public static final int dp_2 = R.dimen.dp_2;
    }

    /** Dimen resources. */
    public static final class DimenRefs {
        public static final int dp_0_5 = R.dimen.dp_0_5;
        public static final int dp_5 = R.dimen.dp_5;
        public static final int dp_50 = R.dimen.dp_50;
        public static final int font_36 = R.dimen.font_36;
    }

    /** Id resources. */
    public static final class Id {
        public static final int home_jx_style = R.id.home_jx_style;
    }

    /** Id resources. */
    public static final class IdRefs {
        public static final int btnGroupLayout = R.id.btnGroupLayout;
        public static final int contentLayout = R.id.contentLayout;
        public static final int iv_screen_shot = R.id.iv_screen_shot;
        public static final int iv_web_share_cancel = R.id.iv_web_share_cancel;
        public static final int rootLayout = R.id.rootLayout;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tv_go_share = R.id.tv_go_share;
    }

    /** Layout resources. */
    public static final class LayoutRefs {
        public static final int dialog_custom_bottom = R.layout.dialog_custom_bottom;
        public static final int dialog_share_screenshot = R.layout.dialog_share_screenshot;
    }

    /** String resources. */
    public static final class Strings {
        public static final int toast_dark_mode_switch = R.string.toast_dark_mode_switch;
        public static final int toast_dark_mode_switch_no = R.string.toast_dark_mode_switch_no;
    }

    /** Style resources. */
    public static final class StyleRefs {
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
        public static final int centerDialog = R.style.centerDialog;
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] SkinnableView = R.styleable.SkinnableView;
        public static final int SkinnableView_android_background = R.styleable.SkinnableView_android_background;
        public static final int[] View = R.styleable.View;
        public static final int View_android_theme = R.styleable.View_android_theme;
        public static final int View_theme = R.styleable.View_theme;
    }

    /** Attr resources. */
    public static final class attr {
        public static final int materialCardViewStyle = R.attr.materialCardViewStyle;
    }

    /** Color resources. */
    public static final class color {
        public static final int color_v60_bg_primary = R.color.color_v60_bg_primary;
    }

    /** Id resources. */
    public static final class id {
        public static final int tag_mg_card_view = R.id.tag_mg_card_view;
    }
}
