/*
 * Listener for a download prompt. Confirming starts an APK download of the URL into the given
 * path, and cancelling reports a user-cancelled-download conversion for that URL. Both buttons
 * then dismiss the play view's exceptionDialog field, not the dialog handed to the constructor.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;

/**
 * 点击事件
 */
class AudioLivePlayView$3 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final AudioLivePlayView playView;
    final String apkPath;
    final String url;

    AudioLivePlayView$3(AudioLivePlayView audioLivePlayView, CommonExceptionDialog commonExceptionDialog, String str, String str2) {
        super(commonExceptionDialog);
        this.playView = audioLivePlayView;
        this.apkPath = str;
        this.url = str2;
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        // With no target path nothing is downloaded, yet the dialog is still dismissed.
        if (this.apkPath != null) {
            DownloaderManager.getInstance().startApkDownload(this.playView.context, this.url, this.apkPath);
        }
        DialogUtils.dismissDialog(this.playView.exceptionDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onLeftButtonClicked() {
        // The report uses the application context rather than the play view's context, and both
        // trailing arguments are null.
        AdReportManager.getInstance().reportConversion(ImgoApplication.getContext(), this.url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        DialogUtils.dismissDialog(this.playView.exceptionDialog);
    }
}
