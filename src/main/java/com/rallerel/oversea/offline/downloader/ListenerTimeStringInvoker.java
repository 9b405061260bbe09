/*
 * Calls reportDownloadProgress from five stored slots: listener, an int via ArgConverter.toInt,
 * DownloadTask, String and JoinPoint.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerTimeStringInvoker extends JoinPointInvoker {
    public ListenerTimeStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The invoke parameter is never read. All values come from the array given to the
        // constructor, so each invocation passes the same arguments unless that array changes.
        DownloaderManager.InnerDownloaderMessageListener.reportDownloadProgress((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (DownloadTask) this.args[2],
                (String) this.args[3],
                (JoinPoint) this.args[4]);
        return null;
    }
}
