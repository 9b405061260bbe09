package download;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppStrings {

    private AppStrings() {
    }

    /** String resources. */
    public static final class StringIds {
        public static final int apk_download_click_resume = R.string.apk_download_click_resume;
        public static final int apk_download_finish = R.string.apk_download_finish;
        public static final int apk_download_finish_title = R.string.apk_download_finish_title;
        public static final int apk_download_no_permission_title = R.string.apk_download_no_permission_title;
        public static final int download_no_permission_cancel = R.string.download_no_permission_cancel;
        public static final int download_no_permission_sure = R.string.download_no_permission_sure;
        public static final int file_not_exists = R.string.file_not_exists;
        public static final int str_downloading = R.string.str_downloading;
        public static final int str_notification_download = R.string.str_notification_download;
        public static final int str_retry_download = R.string.str_retry_download;
        public static final int str_start_download = R.string.str_start_download;
    }

    /** Id resources. */
    public static final class id {
        public static final int dialogBgOfBaseExtend = R.id.dialogBgOfBaseExtend;
        public static final int left_button = R.id.left_button;
        public static final int ll_two_button = R.id.ll_two_button;
        public static final int right_button = R.id.right_button;
        public static final int tv_big_title = R.id.tv_big_title;
        public static final int tv_title = R.id.tv_title;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int dialog_apk_exception = R.layout.dialog_apk_exception;
    }

    /** Style resources. */
    public static final class style {
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
    }
}
