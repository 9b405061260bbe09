/*
 * Calls showDownloadNotification with the manager, a DownloadTaskInfo and the JoinPoint from slots
 * 0 to 2.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.data2.DownloadTaskInfo;

public class RequestVoidInvoker extends JoinPointInvoker {
    public RequestVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DownloaderManager.showDownloadNotification((DownloaderManager) this.args[0],
                (DownloadTaskInfo) this.args[1],
                (JoinPoint) this.args[2]);
        // invoke returns null whatever showDownloadNotification produces.
        return null;
    }
}
