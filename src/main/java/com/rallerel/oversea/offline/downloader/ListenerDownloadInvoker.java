/*
 * Calls handleDownloadMD5CheckFinish2 using the five-slot array given at construction: listener,
 * DownloadModel, an int slot, DownloadTask, then the JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerDownloadInvoker extends JoinPointInvoker {
    public ListenerDownloadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 2 goes through ArgConverter.toInt. invoke reads this.args and never reads its own
        // parameter.
        DownloaderManager.InnerDownloaderMessageListener.handleDownloadMD5CheckFinish2((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                (DownloadModel) this.args[1],
                ArgConverter.toInt(this.args[2]),
                (DownloadTask) this.args[3],
                (JoinPoint) this.args[4]);
        return null;
    }
}
