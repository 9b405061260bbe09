package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class LibResources {

    private LibResources() {
    }

    /** Color resources. */
    public static final class color {
        public static final int color_5F2C0D = R.color.color_5F2C0D;
        public static final int color_BD7634 = R.color.color_BD7634;
    }

    /** Id resources. */
    public static final class id {
        public static final int bg_download_guide_buy_mask = R.id.bg_download_guide_buy_mask;
        public static final int iv_download_guide_buy_bg = R.id.iv_download_guide_buy_bg;
        public static final int iv_download_guide_buy_close = R.id.iv_download_guide_buy_close;
        public static final int rl_download_guide_buy_content = R.id.rl_download_guide_buy_content;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_download_guide_buy_login = R.id.tv_download_guide_buy_login;
        public static final int tv_download_guide_intro = R.id.tv_download_guide_intro;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int dialog_download_guide_buy = R.layout.dialog_download_guide_buy;
    }

    /** String resources. */
    public static final class string {
        public static final int hdr_vip_order_open = R.string.hdr_vip_order_open;
        public static final int text_download_guide_buy_not_vip = R.string.text_download_guide_buy_not_vip;
    }
}
