/*
 * Button handling for the APK download prompt. Confirming starts a download of the given URL under
 * the given name; cancelling reports a user-cancel conversion for that URL. Both buttons dismiss
 * the view's downloadDialog, not the dialog handed to the superclass.
 */
package com.cyvenor.ui.channel.autoplay;

import com.teltenix.reporter.ConversionReporter;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;

class DownloadDialogCallback extends CommonDialog.DialogButtonListener {

    final AutoPlayModuleView view;
    final String url;
    final String name;

    DownloadDialogCallback(AutoPlayModuleView value, CommonDialog d, String v, String x) {
        super(d);
        view = value;
        url = v;
        name = x;
    }

    @Override
    public void onRightButtonClicked() {
        // The download starts before the dialog closes and uses the view's context.
        DownloaderManager.getInstance().startApkDownload(view.getContext(), url, name);
        DialogUtils.dismissDialog(view.downloadDialog);
    }

    @Override
    public void onLeftButtonClicked() {
        // The conversion report uses the application context, so it does not depend on the view
        // still being attached.
        ConversionReporter.getInstance().reportConversion(ImgoApplication.getContext(), url, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        DialogUtils.dismissDialog(view.downloadDialog);
    }
}
