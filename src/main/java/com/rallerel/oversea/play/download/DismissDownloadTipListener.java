package com.rallerel.oversea.play.download;

import android.content.DialogInterface;

import com.rallerel.imgo.util.ToastUtils;
import app.base.module.offline.R;

/**
 * Toasts add_to_download_list each time the dialog it watches is dismissed; a cancelled dialog is
 * also dismissed, so cancellation reaches this handler as well.
 */
public class DismissDownloadTipListener implements DialogInterface.OnDismissListener {
    
    public final FullScreenDownloadListFragment fragment;

    public DismissDownloadTipListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ToastUtils.show(R.string.add_to_download_list);
    }
}
