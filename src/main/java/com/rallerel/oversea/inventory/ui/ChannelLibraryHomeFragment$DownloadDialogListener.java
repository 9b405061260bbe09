/*
 * Button handler for the APK download dialog. The left button reports a user-cancelled download
 * for the URL and dismisses the dialog. The right button dismisses it and starts downloading the
 * URL under the given APK name.
 */
package com.rallerel.oversea.inventory.ui;

import com.teltenix.reporter.ConvertionType;

import ads.report.AdReportManager;
import app.core.AppContext;
import com.rallerel.imgo.widget.CommonDialog;
import app.apkdownload.ApkDownloadManager;

public class ChannelLibraryHomeFragment$DownloadDialogListener extends CommonDialog.DialogButtonListener {
    public final ChannelLibraryHomeFragment fragment;
    public final String url;
    public final String apkName;

    public ChannelLibraryHomeFragment$DownloadDialogListener(ChannelLibraryHomeFragment channelLibraryHomeFragment, CommonDialog dialog, String url, String apkName) {
        super(dialog);
        this.fragment = channelLibraryHomeFragment;
        this.url = url;
        this.apkName = apkName;
    }

    @Override
    public void onLeftButtonClicked() {
        // The cancel conversion is reported before the dialog is dismissed.
        super.onLeftButtonClicked();
        AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), this.url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        ChannelLibraryHomeFragment.getDownloadDialog(this.fragment).dismiss();
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        // The dialog is dismissed before the download starts, using the fragment's activity.
        ChannelLibraryHomeFragment.getDownloadDialog(this.fragment).dismiss();
        ApkDownloadManager.getInstance().startDownload(ChannelLibraryHomeFragment.getFragmentActivity(this.fragment), this.url, this.apkName);
    }
}
