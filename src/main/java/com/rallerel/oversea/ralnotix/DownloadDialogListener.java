/*
 * Handles the two buttons of the APK download confirmation dialog built by
 * RalnotixBaseFragment.showDownloadDialog. The left button reports a user-cancel conversion for
 * the ad, and the right button starts the download from the fragment's activity. Both buttons then
 * dismiss the fragment's current download dialog.
 */
package com.rallerel.oversea.ralnotix;

import app.apkdownload.ApkDownloadManager;
import app.core.AppContext;
import com.rallerel.imgo.util.DialogUtils;
import ads.report.AdReportManager;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.teltenix.reporter.ConvertionType;

public class DownloadDialogListener extends ExceptionDialog.DismissingListener {
    private final RalnotixBaseFragment fragment;
    private final String adUuid;
    private final String url;

    public DownloadDialogListener(RalnotixBaseFragment fragment, ExceptionDialog dialog, String adUuid, String url) {
        super(dialog);
        this.fragment = fragment;
        this.adUuid = adUuid;
        this.url = url;
    }

    @Override
    public void onLeftButtonClicked() {
        //cancel download.
        AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), adUuid, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        // Dismisses whatever dialog the fragment holds in downloadDialog, not the constructor's
        // dialog. showDownloadDialog keeps the two the same because it replaces that field with
        // each new dialog it builds.
        DialogUtils.dismissDialog(fragment.getDownloadDialog());
    }

    @Override
    public void onRightButtonClicked() {
        //start download.
        ApkDownloadManager.getInstance().startDownload(fragment.getActivity(), adUuid, url);
        DialogUtils.dismissDialog(fragment.getDownloadDialog());
    }
}
