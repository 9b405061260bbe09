/*
 * Calls handleDownloadResume2 with the listener, a DownloadModel, an int slot, a DownloadTask, a
 * String and the JoinPoint read from this.args.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerStringVoidInvoker extends JoinPointInvoker {
    public ListenerStringVoidInvoker(Object[] args) {
        super(args);
    }

    /**
     * Declared without a throws clause, so handleDownloadResume2 raises only unchecked exceptions.
     * Null is returned whatever the target produces.
     */
    @Override
    public Object invoke(Object[] args) {
        DownloaderManager.InnerDownloaderMessageListener.handleDownloadResume2((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                (DownloadModel) this.args[1],
                ArgConverter.toInt(this.args[2]),
                (DownloadTask) this.args[3],
                (String) this.args[4],
                (JoinPoint) this.args[5]);
        return null;
    }
}
