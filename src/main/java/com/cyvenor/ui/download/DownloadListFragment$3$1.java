/*
 * Click listener bound to one DownloadItem. Each click passes action code 4 and that item to the
 * fragment's onItemAction, reached through the outer DownloadListFragment$3 instance.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.cyvenor.ui.download.bean.DownloadItem;

class DownloadListFragment$3$1 implements View.OnClickListener {
    final DownloadListFragment$3 parent;
    final DownloadItem val$item;

    DownloadListFragment$3$1(DownloadListFragment$3 parent, DownloadItem downloadItem) {
        this.parent = parent;
        this.val$item = downloadItem;
    }

    @Override
    public void onClick(View v) {
        this.parent.fragment.onItemAction(4, this.val$item);
    }
}
