/*
 * Cancel button of the VIP dialog built by DownloadListFragment$20; it only dismisses the
 * fragment's current vipDialog, reached through the outer listener.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;

class DownloadListFragment$20$1 implements View.OnClickListener {
    final DownloadListFragment$20 parent;

    DownloadListFragment$20$1(DownloadListFragment$20 downloadListFragment$20) {
        this.parent = downloadListFragment$20;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(this.parent.fragment.vipDialog);
    }
}
