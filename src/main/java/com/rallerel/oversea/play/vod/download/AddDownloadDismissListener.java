/*
 * Dialog dismiss handler that shows the add_to_download_list string as a bottom toast. Android
 * calls it for every dismissal of the dialog, including one caused by a cancel.
 */
package com.rallerel.oversea.play.vod.download;

import android.content.DialogInterface;

import app.offline.R;

import app.util7.ToastUtils;

public class AddDownloadDismissListener implements DialogInterface.OnDismissListener{
    public final FullScreenDownloadListFragment fragment;

    public AddDownloadDismissListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ToastUtils.showBottomResourceToast(R.string.add_to_download_list);
    }
}
