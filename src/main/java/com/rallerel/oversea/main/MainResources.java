package com.rallerel.oversea.main;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class MainResources {

    private MainResources() {
    }

    /** Color resources. */
    public static final class MainColors {
        public static final int color_FF4500 = R.color.color_FF4500;
        public static final int color_FFD6B3_70 = R.color.color_FFD6B3_70;
    }

    /** Drawable resources. */
    public static final class MainDrawables {
        public static final int selector_main_tab_me = R.drawable.selector_main_tab_me;
        public static final int selector_main_tab_search = R.drawable.selector_main_tab_search;
        public static final int selector_main_tab_select = R.drawable.selector_main_tab_select;
        public static final int selector_main_tab_shorts = R.drawable.selector_main_tab_shorts;
    }

    /** Id resources. */
    public static final class MainIds {
        public static final int background_qi_yu = R.id.background_qi_yu;
        public static final int bottom_tab_bg = R.id.bottom_tab_bg;
        public static final int bottom_tab_bg_temp = R.id.bottom_tab_bg_temp;
        public static final int img_click = R.id.img_click;
        public static final int ivDynTabIcon = R.id.ivDynTabIcon;
        public static final int layout_qi_yu = R.id.layout_qi_yu;
        public static final int main_tab_host = R.id.main_tab_host;
        public static final int main_tab_notify = R.id.main_tab_notify;
        public static final int sd_seek_extender = R.id.sd_seek_extender;
        public static final int tab_host_continar = R.id.tab_host_continar;
        public static final int tab_host_index = R.id.tab_host_index;
        public static final int text_view_qi_yu = R.id.text_view_qi_yu;
        public static final int tvDynTabName = R.id.tvDynTabName;
        public static final int vipFloatDialogView = R.id.vipFloatDialogView;
        public static final int vipPopView = R.id.vipPopView;
    }

    /** Layout resources. */
    public static final class MainLayouts {
        public static final int fragment_oversea_main = R.layout.fragment_oversea_main;
        public static final int layout_main_tab_item = R.layout.layout_main_tab_item;
    }

    /** String resources. */
    public static final class MainStrings {
        public static final int exit_app = R.string.exit_app;
        public static final int main_tab_name_me = R.string.main_tab_name_me;
        public static final int main_tab_name_search = R.string.main_tab_name_search;
        public static final int main_tab_name_select = R.string.main_tab_name_select;
        public static final int main_tab_name_shorts = R.string.main_tab_name_shorts;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int upgrade_window_pic = R.drawable.upgrade_window_pic;
    }

    /** Id resources. */
    public static final class id {
        public static final int btnCancel = R.id.btnCancel;
        public static final int btnDivider = R.id.btnDivider;
        public static final int btnLayout = R.id.btnLayout;
        public static final int btnOK = R.id.btnOK;
        public static final int btn_force_exit = R.id.btn_force_exit;
        public static final int btn_force_exit_underline = R.id.btn_force_exit_underline;
        public static final int contentLayout = R.id.contentLayout;
        public static final int contentSv = R.id.contentSv;
        public static final int contentTv = R.id.contentTv;
        public static final int ivTop = R.id.ivTop;
        public static final int titleTv = R.id.titleTv;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int update_dialog_selectable_layout = R.layout.update_dialog_selectable_layout;
    }

    /** String resources. */
    public static final class string {
        public static final int force_exit = R.string.force_exit;
        public static final int force_ok = R.string.force_ok;
        public static final int optional_exit = R.string.optional_exit;
        public static final int optional_ok = R.string.optional_ok;
        public static final int version_update_check_fail = R.string.version_update_check_fail;
        public static final int version_update_check_none = R.string.version_update_check_none;
    }

    /** Style resources. */
    public static final class style {
        public static final int customDialog = R.style.customDialog;
    }
}
