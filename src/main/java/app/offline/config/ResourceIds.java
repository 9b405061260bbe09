package app.offline.config;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Drawable resources. */
    public static final class DrawableRes2 {
        public static final int bg_download_vip_privilege_default = R.drawable.bg_download_vip_privilege_default;
        public static final int bg_intro_indicator_select = R.drawable.bg_intro_indicator_select;
        public static final int bg_intro_indicator_unselect = R.drawable.bg_intro_indicator_unselect;
        public static final int download_intro_1 = R.drawable.download_intro_1;
        public static final int download_intro_2 = R.drawable.download_intro_2;
        public static final int download_intro_3 = R.drawable.download_intro_3;
        public static final int download_intro_4 = R.drawable.download_intro_4;
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int bg_download_vip_privilege_mask = R.id.bg_download_vip_privilege_mask;
        public static final int indicator_download_vip_privilege = R.id.indicator_download_vip_privilege;
        public static final int iv_download_privilege_close = R.id.iv_download_privilege_close;
        public static final int iv_download_privilege_close_fullscreen = R.id.iv_download_privilege_close_fullscreen;
        public static final int iv_download_vip_privilege_bg = R.id.iv_download_vip_privilege_bg;
        public static final int iv_download_vip_privilege_item = R.id.iv_download_vip_privilege_item;
        public static final int rl_download_vip_privilege_content = R.id.rl_download_vip_privilege_content;
        public static final int tv_download_vip_privilege_bubble = R.id.tv_download_vip_privilege_bubble;
        public static final int tv_download_vip_privilege_login = R.id.tv_download_vip_privilege_login;
        public static final int vp_download_vip_privilege = R.id.vp_download_vip_privilege;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int dialog_download_vip_privilege = R.layout.dialog_download_vip_privilege;
        public static final int item_download_vip_privilege_dialog = R.layout.item_download_vip_privilege_dialog;
    }

    /** String resources. */
    public static final class StringRes2 {
        public static final int download_btn_vip_enjoy = R.string.download_btn_vip_enjoy;
        public static final int hdr_vip_order_open = R.string.hdr_vip_order_open;
        public static final int vip_open = R.string.vip_open;
    }

    /** Style resources. */
    public static final class StyleRes2 {
        public static final int MGTransparentDialogWithAnim = R.style.MGTransparentDialogWithAnim;
    }
}
