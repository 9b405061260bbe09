/*
 * Handles the buttons of the APK download confirmation dialog. The right button dismisses
 * fragment.downloadDialog and starts downloading apkUrl under apkName. The left button reports a
 * user-cancelled download conversion for apkUrl, then dismisses the dialog.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.offline.DownloaderManager;
import com.rallerel.imgo.AppContext;

class ChannelLibraryHomeFragment$2 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final ChannelLibraryHomeFragment fragment;
    final String apkUrl;
    final String apkName;

    ChannelLibraryHomeFragment$2(ChannelLibraryHomeFragment fragment, CommonExceptionDialog commonExceptionDialog, String apkUrl, String apkName) {
        super(commonExceptionDialog);
        this.fragment = fragment;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
    }

    @Override
    public void onRightButtonClicked() {
        // Both buttons run the superclass handler first. fragment.downloadDialog must be non-null
        // by the time either button is clicked.
        super.onRightButtonClicked();
        fragment.downloadDialog.dismiss();
        DownloaderManager.getInstance().startApkDownload(fragment.hostContext, apkUrl, apkName);
    }


    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        // The cancel report goes out before the dismiss. The right button reports nothing here.
        AdReportManager.getInstance().reportConversion(AppContext.getContext(), apkUrl, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        fragment.downloadDialog.dismiss();
    }
}
