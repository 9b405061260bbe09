package com.rallerel.oversea.xweb;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class R2 {

    private R2() {
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int dialogLayout = R.id.dialogLayout;
        public static final int etContent = R.id.etContent;
        public static final int tvBtn = R.id.tvBtn;
        public static final int tvDisplay = R.id.tvDisplay;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int xweb_web_test_dlg = R.layout.xweb_web_test_dlg;
    }

    /** Style resources. */
    public static final class StyleRes2 {
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
    }

    /** String resources. */
    public static final class string {
        public static final int storage_permission_denied_toast = R.string.storage_permission_denied_toast;
        public static final int xweb_download_fail = R.string.xweb_download_fail;
        public static final int xweb_picture_saving = R.string.xweb_picture_saving;
        public static final int xweb_save_success = R.string.xweb_save_success;
    }
}
