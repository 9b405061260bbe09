/*
 * Button listener for the APK download confirmation dialog that NBVipAndMelraFenHelper builds for
 * ad links. It reports a cancel event for the ad's UUID or starts the download, then dismisses the
 * helper's current download dialog.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.starter.ImgoApplication;
import com.teltenix.reporter.ConvertionType;

import ads.report.AdReportManager;
import app.apkdownload.ApkDownloadManager;

public class DownloadDialogListener extends ExceptionDialog.DismissingListener {
    public final Activity activity;
    public final String adUUID;
    public final String url;
    public final NBVipAndMelraFenHelper helper;

    public DownloadDialogListener(NBVipAndMelraFenHelper helper, ExceptionDialog dialog, Activity activity, String adUUID, String url) {
        super(dialog);
        this.helper = helper;
        this.activity = activity;
        this.adUUID = adUUID;
        this.url = url;
    }

    /**
     * Cancel reports a user-cancelled download conversion for this ad UUID before dismissing the
     * dialog.
     */
    @Override
    public void onLeftButtonClicked() {
        AdReportManager.getInstance().dispatchEvent(ImgoApplication.getApplication(), adUUID, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        NBVipAndMelraFenHelper.dismissDialog(NBVipAndMelraFenHelper.getDownloadDialog(helper));
    }

    /**
     * Confirm hands the URL to the download manager with the ad UUID, then closes the dialog.
     */
    @Override
    public void onRightButtonClicked() {
        ApkDownloadManager.getInstance().startDownload(activity, adUUID, url);
        NBVipAndMelraFenHelper.dismissDialog(NBVipAndMelraFenHelper.getDownloadDialog(helper));
    }
}
