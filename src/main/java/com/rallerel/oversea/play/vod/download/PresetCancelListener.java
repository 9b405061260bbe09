package com.rallerel.oversea.play.vod.download;

import android.content.DialogInterface;

import app.offline.R;

import app.util7.ToastUtils;

/**
 * Shows the same "added to download list" toast when the dialog is cancelled.
 */
public class PresetCancelListener implements DialogInterface.OnCancelListener{
    public final FullScreenDownloadListFragment fragment;

    public PresetCancelListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ToastUtils.showBottomResourceToast(R.string.add_to_download_list);
    }
}
