/*
 * Calls getCheckPath with the manager, a DownloadTaskInfo and the JoinPoint from slots 0 to 2, and
 * returns the result directly without ArgConverter.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.data2.DownloadTaskInfo;

public class RequestCallInvoker extends JoinPointInvoker {
    public RequestCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return DownloaderManager.getCheckPath((DownloaderManager) this.args[0],
                (DownloadTaskInfo) this.args[1],
                (JoinPoint) this.args[2]);
    }
}
