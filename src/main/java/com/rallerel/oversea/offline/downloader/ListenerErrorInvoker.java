/*
 * Calls handleFreeFailed2 from six stored slots: listener, DownloadModel, an int via
 * ArgConverter.toInt, DownloadTask, String and JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerErrorInvoker extends JoinPointInvoker {
    public ListenerErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // A slot holding the wrong type throws ClassCastException here. A null in a reference slot
        // passes its cast and reaches the target unchanged.
        DownloaderManager.InnerDownloaderMessageListener.handleFreeFailed2((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                (DownloadModel) this.args[1],
                ArgConverter.toInt(this.args[2]),
                (DownloadTask) this.args[3],
                (String) this.args[4],
                (JoinPoint) this.args[5]);
        return null;
    }
}
