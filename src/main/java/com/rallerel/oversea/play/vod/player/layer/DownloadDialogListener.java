/*
 * Handles the two buttons of an APK download dialog for one ad. Both buttons first close the
 * layer's dialog. Left reports a user-cancelled download for the ad UUID. Right starts downloading
 * the stored URL through the layer's activity.
 */
package com.rallerel.oversea.play.vod.player.layer;

import ads.report.AdReportManager;
import app.apkdownload.ApkDownloadManager;
import app.core.AppContext;
import com.rallerel.imgo.util.DialogUtils;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.teltenix.reporter.ConvertionType;

/**
 * APK 下载弹窗
 */
public class DownloadDialogListener extends ExceptionDialog.DismissingListener {
    private final AdLayer layer;
    private final String adUUID;
    private final String url;

    public DownloadDialogListener(AdLayer l, ExceptionDialog parent, String adUUID, String url) {
        super(parent);
        layer = l;
        this.adUUID = adUUID;
        this.url = url;
    }

    @Override
    public void onLeftButtonClicked() {
        DialogUtils.dismissDialog(layer.dialog);
        // The cancel event goes out with the application context, not the activity, and both
        // trailing arguments are null.
        AdReportManager.getInstance()
                .dispatchEvent(AppContext.getContext(), adUUID,
                        ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
    }

    @Override
    public void onRightButtonClicked() {
        DialogUtils.dismissDialog(layer.dialog);
        ApkDownloadManager.getInstance().startDownload(layer.mActivity, adUUID, url);
    }
}
