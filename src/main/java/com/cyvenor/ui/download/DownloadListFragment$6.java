/*
 * Click listener that only dismisses the fragment's vipDialog through DialogUtils, whichever view
 * was clicked.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;

class DownloadListFragment$6 implements View.OnClickListener {
    final DownloadListFragment fragment;

    DownloadListFragment$6(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismiss(this.fragment.vipDialog);
    }
}
