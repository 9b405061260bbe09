package com.rallerel.oversea.play.download;

import android.content.DialogInterface;

import com.rallerel.imgo.util.ToastUtils;
import app.base.module.offline.R;

/**
 * Shows the add_to_download_list toast on every dismissal of the dialog it is registered on,
 * whether from a button, a cancel or a dismiss() call.
 */
public class DismissAddToDownloadListener implements DialogInterface.OnDismissListener {

    public final FullScreenDownloadListFragment fragment;

    public DismissAddToDownloadListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ToastUtils.show(R.string.add_to_download_list);
    }
}
