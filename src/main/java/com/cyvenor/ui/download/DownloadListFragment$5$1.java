/*
 * Click listener for one number-grid cell. On every click it forwards the cell's item to the
 * fragment's handleItemClick, with 4 as the first argument.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.cyvenor.ui.download.bean.DownloadItem;

/* compiled from: DownloadListFragment */
class DownloadListFragment$5$1 implements View.OnClickListener {
    final DownloadListFragment$5 adapter;
    final DownloadItem item;

    DownloadListFragment$5$1(DownloadListFragment$5 adapter, DownloadItem downloadItem) {
        this.adapter = adapter;
        this.item = downloadItem;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.handleItemClick(4, this.item);
    }
}
