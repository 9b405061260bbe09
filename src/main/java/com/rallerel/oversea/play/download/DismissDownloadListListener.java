package com.rallerel.oversea.play.download;

import android.content.DialogInterface;

import com.rallerel.imgo.util.ToastUtils;
import app.base.module.offline.R;

/**
 * Whenever its dialog is dismissed, for any reason including a prior cancel, this listener shows
 * the add_to_download_list toast through ToastUtils.
 */
public class DismissDownloadListListener implements DialogInterface.OnDismissListener {
    
    public final FullScreenDownloadListFragment fragment;

    public DismissDownloadListListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ToastUtils.show(R.string.add_to_download_list);
    }
}
