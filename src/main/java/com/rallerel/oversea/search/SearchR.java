package com.rallerel.oversea.search;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class SearchR {

    private SearchR() {
    }

    /** Color resources. */
    public static final class Color2 {
        public static final int color_FF21BC = R.color.color_FF21BC;
        public static final int color_FFA34B = R.color.color_FFA34B;
        public static final int color_FFFFFF_60 = R.color.color_FFFFFF_60;
        public static final int transparent = R.color.transparent;
    }

    /** Drawable resources. */
    public static final class Drawable2 {
        public static final int shape_bg_inventory_filter_tags = R.drawable.shape_bg_inventory_filter_tags;
    }

    /** Id resources. */
    public static final class Id {
        public static final int appbar = R.id.appbar;
        public static final int filter_bottom = R.id.filter_bottom;
        public static final int flFragContainer = R.id.flFragContainer;
        public static final int llFilterLayoutLayer = R.id.llFilterLayoutLayer;
        public static final int llTagLayout = R.id.llTagLayout;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int rvIndex = R.id.rvIndex;
        public static final int sivIndicator = R.id.sivIndicator;
        public static final int tab_layout = R.id.tab_layout;
        public static final int titleBar = R.id.titleBar;
        public static final int tvTags = R.id.tvTags;
        public static final int viewpager = R.id.viewpager;
    }

    /** Layout resources. */
    public static final class Layout2 {
        public static final int activity_inventory = R.layout.activity_inventory;
        public static final int fragment_channel_library_home = R.layout.fragment_channel_library_home;
        public static final int fragment_inventory = R.layout.fragment_inventory;
        public static final int item_template_library_filter = R.layout.item_template_library_filter;
        public static final int no_content_view = R.layout.no_content_view;
    }

    /** String resources. */
    public static final class String2 {
        public static final int confirm_download = R.string.confirm_download;
        public static final int reboot_app_dlg_btn_cancel = R.string.reboot_app_dlg_btn_cancel;
        public static final int reboot_app_dlg_btn_ok = R.string.reboot_app_dlg_btn_ok;
        public static final int template_filter_all = R.string.template_filter_all;
    }
}
