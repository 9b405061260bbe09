package com.rallerel.oversea.play.download;

import android.content.DialogInterface;

import com.rallerel.imgo.util.ToastUtils;
import app.base.module.offline.R;

/**
 * Toasts the add_to_download_list string whenever the dialog it is set on gets cancelled, whether
 * by back press, touch outside or code calling cancel().
 */
public class CancelDownloadTipListener implements DialogInterface.OnCancelListener {
    
    public final FullScreenDownloadListFragment fragment;

    public CancelDownloadTipListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ToastUtils.show(R.string.add_to_download_list);
    }
}
