/*
 * Button listener for a download confirmation dialog. The right button starts an APK download of
 * the stored URL under the stored name through DownloaderManager. The left button reports a
 * user-cancelled-download conversion for that URL to AdReportManager. Both then dismiss the
 * fragment's confirmDialog.
 */
package com.cyvenor.ui.player;

import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;

class PlayerFragment$4 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final String name;
    final PlayerFragment fragment;
    final String url;

    /**
     * The third parameter becomes url and the fourth becomes name, so callers must pass the URL
     * first.
     */
    PlayerFragment$4(PlayerFragment playerFragment, CommonExceptionDialog commonExceptionDialog, String str, String str2) {
        super(commonExceptionDialog);
        this.fragment = playerFragment;
        this.url = str;
        this.name = str2;
    }

    @Override
    public void onRightButtonClicked() {
        DownloaderManager.getInstance().startApkDownload(this.fragment.getActivity(), this.url, this.name);
        DialogUtils.dismissDialog(this.fragment.confirmDialog);
    }

    @Override
    public void onLeftButtonClicked() {
        AdReportManager.getInstance().reportConversion(ImgoApplication.getContext(), this.url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        DialogUtils.dismissDialog(this.fragment.confirmDialog);
    }
}
