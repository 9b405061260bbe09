/*
 * Handles the two buttons of a download confirmation dialog for one APK url and name. The right
 * button starts the download and the left one reports a user cancel; both then dismiss the dialog
 * held in downloadDialog.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.teltenix.reporter.ConvertionReporter;
import com.teltenix.reporter.ConvertionType;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;

class PlayerInfoData$36 extends CommonDialog.DialogButtonListener {
    final PlayerInfoData data;
    final String url;
    final String name;

    PlayerInfoData$36(PlayerInfoData data, CommonDialog dialog, String url, String name){
        super(dialog);
        this.data = data;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onRightButtonClicked() {
        DownloaderManager.getInstance().startApkDownload(data.activityRef.get(), url, name);
        DialogUtils.dismiss(data.downloadDialog);
    }

    @Override
    public void onLeftButtonClicked() {
        // The cancel report carries the url and nulls for its last two arguments.
        ConvertionReporter.getInstance().report(ImgoApplication.getContext(), url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        DialogUtils.dismiss(data.downloadDialog);
    }
}
