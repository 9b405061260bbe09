/*
 * Handles the buttons of the APK download confirmation dialog. Cancel reports a user-cancel
 * conversion for the ad and closes the dialog. Confirm closes it and starts the APK download with
 * the helper's context.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.teltenix.reporter.ConvertionType;

import ads.report.AdReportManager;
import app.apkdownload.ApkDownloadManager;
import app.core.AppContext;

public class DownloadDialogListener extends ExceptionDialog.DismissingListener {
    public final String adUUID;
    public final String url;
    public final SidelightsAdHelper helper;

    /**
     * right_menu_uuid is stored as adUUID, and tipsDialog goes only to the superclass.
     */
    public DownloadDialogListener(SidelightsAdHelper helper, ExceptionDialog tipsDialog, String right_menu_uuid, String url) {
        super(tipsDialog);
        this.helper = helper;
        this.adUUID = right_menu_uuid;
        this.url = url;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        AdReportManager.getInstance().dispatchEvent(AppContext.getContext(),
                adUUID,
                ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        // The dialog is looked up on the helper at click time, so the one the helper currently
        // holds is the one closed.
        SidelightsAdHelper.getDialog(helper).dismiss();
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        SidelightsAdHelper.getDialog(helper).dismiss();
        ApkDownloadManager.getInstance().startDownload(SidelightsAdHelper.getContext(helper), adUUID, url);
    }
}
