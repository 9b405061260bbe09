package entry;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class Uploader {

    private Uploader() {
    }

    /** Id resources. */
    public static final class id {
        public static final int bottom_bg = R.id.bottom_bg;
        public static final int global_bg = R.id.global_bg;
        public static final int icon = R.id.icon;
        public static final int llVipTitle = R.id.llVipTitle;
        public static final int recycler_summary = R.id.recycler_summary;
        public static final int titleTv = R.id.titleTv;
        public static final int top_bg = R.id.top_bg;
        public static final int tvVipBtn = R.id.tvVipBtn;
        public static final int tvVipPop = R.id.tvVipPop;
        public static final int tvVipTitle = R.id.tvVipTitle;
        public static final int tv_summary = R.id.tv_summary;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int layout_vip_place = R.layout.layout_vip_place;
        public static final int layout_vip_place_overseas = R.layout.layout_vip_place_overseas;
        public static final int vipplace_item_highlight_countdown_text = R.layout.vipplace_item_highlight_countdown_text;
        public static final int vipplace_item_highlight_text = R.layout.vipplace_item_highlight_text;
        public static final int vipplace_item_nor_text = R.layout.vipplace_item_nor_text;
        public static final int vipplace_vod_vip_button = R.layout.vipplace_vod_vip_button;
        public static final int vipplace_vod_vip_button_overseas = R.layout.vipplace_vod_vip_button_overseas;
    }
}
