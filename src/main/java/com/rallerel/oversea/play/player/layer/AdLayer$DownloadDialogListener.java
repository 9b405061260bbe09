/*
 * Handles the two buttons of a download confirmation dialog. Cancel dismisses the layer's download
 * dialog and dispatches a user-cancel conversion for the URL. Confirm dismisses it and hands the
 * URL and apk name to the APK downloader, using the layer's activity.
 */
package com.rallerel.oversea.play.player.layer;

import com.teltenix.reporter.ConvertionType;

import ad.tracking.TrackManager;
import app.core.AppContext;
import app.dialog.ConfirmDialog;
import app.core.play.offline.ui.dialog.DialogHelper;
import app.download.apk.ApkDownloaderManager;

/**
 * 下载确认 dialog 的回调。
 *
 */
public class AdLayer$DownloadDialogListener extends ConfirmDialog.ConfirmDialogListener {
    public final AdLayer layer;

    public final String downloadUrl;
    public final String apkName;

    public AdLayer$DownloadDialogListener(AdLayer adLayer, final ConfirmDialog confirmDialog, String url,
                                          String apkName) {
        // Both buttons dismiss the dialog the layer currently holds as its download dialog, not
        // the one passed to super.
        super(confirmDialog);
        this.layer = adLayer;
        this.downloadUrl = url;
        this.apkName = apkName;
    }

    @Override
    public void onLeftButtonClicked() {
        DialogHelper.dismiss(AdLayer.getDownloadDialog(layer));
        // The cancel conversion is tracked with the download URL and null for both extra
        // arguments.
        TrackManager.getInstance().dispatch(AppContext.getContext(), downloadUrl, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
    }

    @Override
    public void onRightButtonClicked() {
        DialogHelper.dismiss(AdLayer.getDownloadDialog(layer));

        ApkDownloaderManager.getInstance().requestDownload(layer.mActivity, downloadUrl, apkName);
    }
}
