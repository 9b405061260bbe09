/*
 * Answers the two buttons of a confirm dialog obtained through the fragment's getFreeDialog. Both
 * buttons dismiss that dialog first; the left one only reports click event 19, while the right one
 * disables the memory text view, reports event 18 and has the presenter queue every available
 * cache task.
 */
package com.rallerel.oversea.play.download;

import app.base.module.offline.ui.confirm.ConfirmDialogListener;
import app.base.module.offline.ui.dialog.DialogDismisser;

public class DownloadReportListener implements ConfirmDialogListener {

    public final FullScreenDownloadListFragment fragment;

    public DownloadReportListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        if (fragment.presenter != null) {
            fragment.presenter.reportClickEvent(19, null);
        }
    }

    @Override
    public void onRightClick() {
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getFreeDialog(fragment));
        // Disabling happens whether or not a presenter exists to queue the tasks.
        if (FullScreenDownloadListFragment.getMemoryText(fragment) != null) {
            FullScreenDownloadListFragment.getMemoryText(fragment).setEnabled(false);
        }
        if (fragment.presenter != null) {
            fragment.presenter.reportClickEvent(18, null);
            fragment.presenter.addAllAvailCacheTask();
        }
    }
}
