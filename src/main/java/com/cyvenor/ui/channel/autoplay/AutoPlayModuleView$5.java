/*
 * Two-button exception dialog listener for an APK download offer. The right button starts the
 * download through DownloaderManager; the left reports a user-cancel conversion for the same URL.
 * Both then dismiss the view's exceptionDialog.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;

class AutoPlayModuleView$5 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    /**
     * URL both to download and to key the cancel report on.
     */
    final String downloadUrl;
    final String downloadExtra;
    final AutoPlayModuleView view;

    AutoPlayModuleView$5(final AutoPlayModuleView view, CommonExceptionDialog parentDialog, String downloadUrl, String downloadExtra) {
        super(parentDialog);
        this.view = view;
        this.downloadUrl = downloadUrl;
        this.downloadExtra = downloadExtra;
    }

    @Override
    public void onRightButtonClicked() {
        DownloaderManager.getInstance().startApkDownload(this.view.getContext(), this.downloadUrl, this.downloadExtra);
        // Dismisses the view's current exceptionDialog field, not the dialog passed to the
        // constructor.
        DialogUtils.dismissDialog(this.view.exceptionDialog);
    }

    @Override
    public void onLeftButtonClicked() {
        // The application context is used rather than the view's, so the report does not depend on
        // the view still being attached.
        AdReportManager.getInstance().reportConversion(ImgoApplication.getContext(), this.downloadUrl, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        DialogUtils.dismissDialog(this.view.exceptionDialog);
    }
}
