/*
 * Handles the two buttons of a dialog about deleting one cached DownloadItem. Each button first
 * runs the base DismissingListener behaviour and then dismisses the fragment's buy dialog. Only
 * the right button asks the presenter to delete the stored item and shows the delete tip.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;

import app.offline.R;

import app.util7.ToastUtils;

import com.rallerel.imgo.util.DialogUtils;

public class DeleteCacheTaskDialogListener extends ExceptionDialog.DismissingListener{
    public final FullScreenDownloadListFragment fragment;
    public final DownloadItem item;

    public DeleteCacheTaskDialogListener(FullScreenDownloadListFragment fragment, ExceptionDialog dialog, DownloadItem item) {
        super(dialog);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismissDialog(FullScreenDownloadListFragment.getBuyDialog(fragment));
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismissDialog(FullScreenDownloadListFragment.getBuyDialog(fragment));
        // The delete_download_tips toast below is shown whether or not a presenter exists here.
        if (fragment.presenter != null) {
            fragment.presenter.deleteCacheTaskStuff(item);
        }
        ToastUtils.showBottomResourceToast(R.string.delete_download_tips);
    }

}
