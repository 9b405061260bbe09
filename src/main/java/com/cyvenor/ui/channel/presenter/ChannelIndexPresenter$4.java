/*
 * Button listener for the dialog that offers to download an advertised APK. The left button
 * reports a user-cancelled download conversion for val$url and closes mDownloadDialog. The right
 * button closes the dialog and starts the APK download for val$url and val$uuid through
 * DownloaderManager.
 */
package com.cyvenor.ui.channel.presenter;

import com.teltenix.reporter.ConvertionType;
import com.teltenix.reporter.VASTAdReporter;
import com.cyvenor.offline.DownloaderManager;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.widget.CommonDialog;

class ChannelIndexPresenter$4 extends CommonDialog.DialogButtonListener {
    final ChannelIndexPresenter this$0;
    final String val$url;
    final String val$uuid;

    ChannelIndexPresenter$4(ChannelIndexPresenter channelindexpresenter, CommonDialog commondialog, String s, String s1) {
        super(commondialog);
        this$0 = channelindexpresenter;
        val$url = s;
        val$uuid = s1;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        // Only the cancel path reports a conversion; the confirm path reports nothing here.
        VASTAdReporter.getInstance().reportConversion(AppContext.getContext(), val$url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        this$0.mDownloadDialog.dismiss();
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        this$0.mDownloadDialog.dismiss();
        DownloaderManager.getInstance().startApkDownload(this$0.mHost.getActivity(), val$url, val$uuid);
    }
}
