package com.rallerel.oversea.play.download;

import com.rallerel.imgo.util.ToastUtils;
import app.dialog.ConfirmDialog;
import app.base.module.offline.R;
import app.offline.download.DownloadStateHolder;
import app.base.module.offline.ui.dialog.DialogDismisser;

/**
 * Handles the two buttons of a confirm dialog about deleting the cache of one DownloadStateHolder.
 * Both buttons first run the base ConfirmDialog callback, then dismiss the dialog returned by the
 * fragment's getBuyDialog; only the right button goes on to have the presenter delete that
 * holder's cache task and show the delete_download_tips toast.
 */
public class DeleteCacheConfirmListener extends ConfirmDialog.ButtonClickCallback {

    public final FullScreenDownloadListFragment fragment;
    public final DownloadStateHolder holder;

    public DeleteCacheConfirmListener(FullScreenDownloadListFragment fragment, ConfirmDialog confirmDialog, DownloadStateHolder holder) {
        super(confirmDialog);
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getBuyDialog(fragment));
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogDismisser.dismiss(FullScreenDownloadListFragment.getBuyDialog(fragment));
        // A null presenter skips the deletion, but the toast below still appears.
        if (fragment.presenter != null) {
            fragment.presenter.deleteCacheTaskStuff(holder);
        }
        ToastUtils.show(R.string.delete_download_tips);
    }
}
