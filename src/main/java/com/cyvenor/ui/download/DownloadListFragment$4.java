/*
 * Handles the buttons of a CommonExceptionDialog tied to one download item. The right button
 * deletes that item's cache task through the fragment, and the left one dismisses the fragment's
 * vipDialog.
 */
package com.cyvenor.ui.download;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.cyvenor.ui.download.bean.DownloadItem;

/* compiled from: DownloadListFragment */
class DownloadListFragment$4 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final DownloadListFragment fragment;
    final DownloadItem item;

    DownloadListFragment$4(DownloadListFragment fragment, CommonExceptionDialog dialog, DownloadItem downloadItem) {
        super(dialog);
        this.fragment = fragment;
        this.item = downloadItem;
    }

    @Override
    public void onRightButtonClicked() {
        // The base listener's handling runs first, then the deletion.
        super.onRightButtonClicked();
        this.fragment.deleteCacheTaskStuff(this.item);
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismiss(this.fragment.vipDialog);
    }
}
