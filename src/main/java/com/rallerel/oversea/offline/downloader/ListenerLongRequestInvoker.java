/*
 * Calls reportDownloadFinish with the listener, an int slot, a DownloadTask and the JoinPoint,
 * taken from this.args in that fixed order.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerLongRequestInvoker extends JoinPointInvoker {
    public ListenerLongRequestInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DownloaderManager.InnerDownloaderMessageListener.reportDownloadFinish((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (DownloadTask) this.args[2],
                (JoinPoint) this.args[3]);
        // Any result of reportDownloadFinish is not used, so invoke answers null to its caller.
        return null;
    }
}
