package app.player3;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Drawable resources. */
    public static final class DrawableIds {
        public static final int vipcom_icon_loading_bg = R.drawable.vipcom_icon_loading_bg;
    }

    /** Layout resources. */
    public static final class Layout {
        public static final int vipcom_toast_black = R.layout.vipcom_toast_black;
        public static final int vipcom_toast_center_black = R.layout.vipcom_toast_center_black;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int vipcom_layout_refresh_footer = R.layout.vipcom_layout_refresh_footer;
        public static final int vipcom_layout_refresh_header = R.layout.vipcom_layout_refresh_header;
        public static final int vipcom_second_floor_header = R.layout.vipcom_second_floor_header;
    }

    /** String resources. */
    public static final class StringResIds {
        public static final int vipcom_refresh_continue_begin = R.string.vipcom_refresh_continue_begin;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int additionalHeader = R.id.additionalHeader;
        public static final int ic_loading_bg = R.id.ic_loading_bg;
        public static final int ic_loading_bg1 = R.id.ic_loading_bg1;
        public static final int load_ring = R.id.load_ring;
        public static final int load_view = R.id.load_view;
        public static final int loadingOriginRing = R.id.loadingOriginRing;
        public static final int loading_bg = R.id.loading_bg;
        public static final int noMoreData = R.id.noMoreData;
        public static final int title = R.id.title;
        public static final int trans_frame = R.id.trans_frame;
        public static final int tvToast = R.id.tvToast;
        public static final int web_frame = R.id.web_frame;
    }
}
