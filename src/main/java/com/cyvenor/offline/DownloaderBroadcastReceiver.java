/*
 * Listens for the order-free success broadcast and then pushes event 20 with an empty payload to
 * the DownloadManager instance and logs the automatic activation. A null intent or any other
 * action is ignored.
 */
package com.cyvenor.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;

class DownloaderBroadcastReceiver extends BroadcastReceiver {
    final DownloaderManager manager;

    DownloaderBroadcastReceiver(DownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.cyvenor.broadcast.ORDER_FREE_SUCCESS".equals(intent.getAction())) {
            DownloadManager.getInstance().downloaderPushEvent(20, "");
            DownloaderManager.MLog("Download-Operation", "Order Free Success And Auto Activate", (DownloadTaskEntity) null, "");
        }
    }
}
