/*
 * Handles the buttons of the fragment's free dialog for downloading everything. Each button
 * dismisses that dialog first. When a presenter exists, the negative button reports event 19 and
 * the positive button reports event 18.
 */
package com.rallerel.oversea.play.vod.download;

import wd.DialogClickListener;

import com.rallerel.imgo.util.DialogUtils;

public class DownloadAllDialogListener implements DialogClickListener {
    public final FullScreenDownloadListFragment fragment;

    public DownloadAllDialogListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegativeClick() {//取消
        DialogUtils.dismissDialog(FullScreenDownloadListFragment.getFreeDialog(fragment));
        if (this.fragment.presenter != null) {
            this.fragment.presenter.reportClickEvent(19, null);
        }
    }

    @Override
    public void onPositiveClick() {
        DialogUtils.dismissDialog(FullScreenDownloadListFragment.getFreeDialog(fragment));
        // The download-all button is disabled before addAllAvailCacheTask is called, so it cannot
        // be pressed again while the tasks are queued. This step is skipped when the fragment has
        // no such button.
        if (FullScreenDownloadListFragment.getDownloadAllButton(fragment) != null) {
            FullScreenDownloadListFragment.getDownloadAllButton(fragment).setEnabled(false);
        }
        if (this.fragment.presenter != null) {
            this.fragment.presenter.reportClickEvent(18, null);
            this.fragment.presenter.addAllAvailCacheTask();
        }
    }
}
