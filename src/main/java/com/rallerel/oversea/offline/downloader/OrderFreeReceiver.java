/*
 * Broadcast receiver that, on the order-free-success action, pushes event 20 to the shared
 * download manager and logs the automatic activation.
 */
package com.rallerel.oversea.offline.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.downloader.DownloadManager;

import task.DownloadTask;

public class OrderFreeReceiver extends BroadcastReceiver {
    public final DownloaderManager manager;

    public OrderFreeReceiver(DownloaderManager downloaderManager) {
        this.manager = downloaderManager;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored; the constant string is on the left, so a
        // null action cannot throw.
        if (intent != null && "com.cyvenor.broadcast.ORDER_FREE_SUCCESS".equals(intent.getAction())) {
            DownloadManager.getInstance().downloaderPushEvent(20, "");
            DownloaderManager.MLog("Download-Operation", "Order Free Success And Auto Activate", (DownloadTask) null, "");
        }
    }
}
