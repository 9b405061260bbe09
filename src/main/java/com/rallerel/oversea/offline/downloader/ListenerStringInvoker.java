/*
 * Calls handleDownloadSlow2 from six stored slots: listener, DownloadModel, an int via
 * ArgConverter.toInt, DownloadTask, String and JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerStringInvoker extends JoinPointInvoker {
    public ListenerStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot order must match the array passed to the constructor. Swapping the DownloadModel
        // and DownloadTask slots, for example, fails the casts with ClassCastException.
        DownloaderManager.InnerDownloaderMessageListener.handleDownloadSlow2((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                (DownloadModel) this.args[1],
                ArgConverter.toInt(this.args[2]),
                (DownloadTask) this.args[3],
                (String) this.args[4],
                (JoinPoint) this.args[5]);
        return null;
    }
}
