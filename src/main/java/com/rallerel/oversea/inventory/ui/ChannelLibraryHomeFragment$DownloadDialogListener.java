package com.rallerel.oversea.inventory.ui;

import com.teltenix.reporter.ConvertionType;

import ad.tracking.TrackManager;
import app.core.AppContext;
import app.dialog.ConfirmDialog;
import app.download.apk.ApkDownloaderManager;

/**
 * Confirm dialog for an ad APK download: left cancels, right starts the download.
 */
public class ChannelLibraryHomeFragment$DownloadDialogListener extends ConfirmDialog.ConfirmDialogListener {
    public final ChannelLibraryHomeFragment fragment;
    public final String url;
    public final String apkName;

    public ChannelLibraryHomeFragment$DownloadDialogListener(ChannelLibraryHomeFragment channelLibraryHomeFragment, ConfirmDialog dialog, String url, String apkName) {
        super(dialog);
        this.fragment = channelLibraryHomeFragment;
        this.url = url;
        this.apkName = apkName;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        // The cancel is tracked against the URL before the dialog closes.
        TrackManager.getInstance().dispatch(AppContext.getContext(), this.url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        ChannelLibraryHomeFragment.getDownloadDialog(this.fragment).dismiss();
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        ChannelLibraryHomeFragment.getDownloadDialog(this.fragment).dismiss();
        // The dialog is dismissed first, then the download starts with the host activity.
        ApkDownloaderManager.getInstance().startDownload(ChannelLibraryHomeFragment.getHostActivity(this.fragment), this.url, this.apkName);
    }
}
