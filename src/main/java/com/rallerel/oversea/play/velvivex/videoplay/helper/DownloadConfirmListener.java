/*
 * Button handler for the APK download confirmation that NBVipAndMelraFenHelper.showDownloadDialog
 * builds. Cancel reports a user-cancel conversion event for the ad; confirm starts downloading url
 * tagged with adUUID. Both buttons then dismiss whatever the helper's confirmDialog field holds at
 * click time, not the dialog given to the superclass.
 */
package com.rallerel.oversea.play.velvivex.videoplay.helper;

import android.app.Activity;

import ads.report.AdReportManager;
import app.apkdownload.ApkDownloadManager;
import app.core.AppContext;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.teltenix.reporter.ConvertionType;

public class DownloadConfirmListener extends ExceptionDialog.DismissingListener {

    public final NBVipAndMelraFenHelper helper;
    public final Activity activity;
    public final String adUUID;
    public final String url;

    public DownloadConfirmListener(NBVipAndMelraFenHelper helper, ExceptionDialog dialog, Activity activity, String adUUID, String url) {
        super(dialog);
        this.helper = helper;
        this.activity = activity;
        this.adUUID = adUUID;
        this.url = url;
    }

    @Override
    public void onLeftButtonClicked() {
        AdReportManager.getInstance().dispatchEvent(AppContext.getContext(),adUUID,ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD,null,null);
        NBVipAndMelraFenHelper.dismissDialog(NBVipAndMelraFenHelper.getConfirmDialog(helper));
    }

    @Override
    public void onRightButtonClicked() {
        // The download starts from the activity captured at construction, before the dialog is
        // dismissed.
        ApkDownloadManager.getInstance().startDownload(activity, adUUID, url);
        NBVipAndMelraFenHelper.dismissDialog(NBVipAndMelraFenHelper.getConfirmDialog(helper));
    }
}
