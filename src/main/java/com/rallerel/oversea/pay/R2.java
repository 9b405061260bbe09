/*
 * Holds Android resource IDs grouped by resource type, in the same shape as a generated R class.
 * MgPayActivity reads two of the string IDs through getString. The fields are static but not
 * final, so code can reassign them at run time.
 */
package com.rallerel.oversea.pay;

public final class R2 {
    public static final class id {
        public static int desc = 0x7f0a0348;

        public static int iconLoading = 0x7f0a059a;

    }
    public static final class layout {
        public static int dialog_google_pay_loading = 0x7f0d00e0;

    }
    public static final class drawable {
        public static int bg_google_pay_loading = 0x7f08010e;

    }
    /**
     * string_get_order_info_failed and string_get_pay_channel_failed supply the PayResult.result
     * text for MgPayActivity's two failure paths.
     */
    public static final class string {
        public static int failed_open_vip = 0x7f1202d9;

        public static int pay_cancel = 0x7f12064a;

        public static int pay_fail = 0x7f12064b;

        public static int pay_suc = 0x7f12064d;

        public static int string_get_order_info_failed = 0x7f120819;

        public static int string_get_pay_channel_failed = 0x7f12081a;

        public static int string_google_pay_loading_txt = 0x7f12081b;

    }
    public static final class style {
        public static int MGPayTransparentTheme = 0x7f130116;

        public static int MGPayTransparentTheme_NoTitleBar = 0x7f130117;

    }
}
