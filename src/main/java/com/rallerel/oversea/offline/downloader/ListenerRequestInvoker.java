/*
 * Calls calculateSpeed with the listener, a DownloadTaskInfo and the JoinPoint from slots 0 to 2
 * of this.args.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.data2.DownloadTaskInfo;

public class ListenerRequestInvoker extends JoinPointInvoker {
    public ListenerRequestInvoker(Object[] args) {
        super(args);
    }

    /**
     * Declared without a throws clause, so calculateSpeed can raise only unchecked exceptions.
     */
    @Override
    public Object invoke(Object[] args) {
        DownloaderManager.InnerDownloaderMessageListener.calculateSpeed((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                (DownloadTaskInfo) this.args[1],
                (JoinPoint) this.args[2]);
        return null;
    }
}
