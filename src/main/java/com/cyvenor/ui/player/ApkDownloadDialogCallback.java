/*
 * Handles the two buttons of the app-download prompt shown from the player. The right button
 * starts an APK download through the shared download manager. The left button reports a
 * user-cancel conversion event for the URL. Both buttons then close the fragment's downloadDialog,
 * not the dialog passed to the constructor.
 */
package com.cyvenor.ui.player;

import com.teltenix.reporter.ConvertionReporter;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;

/**
 * 下载App提示弹框的callback
 */

class ApkDownloadDialogCallback extends CommonDialog.DialogButtonListener {

    /**
     * Held only to reach its activity and its downloadDialog field when a button is pressed.
     */
    final PlayerFragment fragment;

    final String url;

    final String packageName;

    ApkDownloadDialogCallback(PlayerFragment fragment, CommonDialog callbackDialog, String url, String packageName) {
        super(callbackDialog);

        this.fragment = fragment;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public void onRightButtonClicked() {
        DownloaderManager.getInstance().startApkDownload(fragment.getActivity(), url, packageName);
        DialogUtils.dismiss(fragment.downloadDialog);
    }

    @Override
    public void onLeftButtonClicked() {
        //上报
        ConvertionReporter.getInstance().report(ImgoApplication.getContext(), url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);

        DialogUtils.dismiss(fragment.downloadDialog);
    }
}
