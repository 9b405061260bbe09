/*
 * Calls reportDownloadError from six stored slots: listener, int, DownloadTask, int, String and
 * JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerLongStringInvoker extends JoinPointInvoker {
    public ListenerLongStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Both int slots, 1 and 3, go through ArgConverter.toInt. An array that is too short
        // throws ArrayIndexOutOfBoundsException before the call is made.
        DownloaderManager.InnerDownloaderMessageListener.reportDownloadError((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (DownloadTask) this.args[2],
                ArgConverter.toInt(this.args[3]),
                (String) this.args[4],
                (JoinPoint) this.args[5]);
        return null;
    }
}
