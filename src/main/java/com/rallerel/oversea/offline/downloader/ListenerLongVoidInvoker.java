/*
 * Calls reportMD5CheckFinish with the listener, an int converted by ArgConverter.toInt, a
 * DownloadTask and the JoinPoint from this.args.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;

public class ListenerLongVoidInvoker extends JoinPointInvoker {
    public ListenerLongVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DownloaderManager.InnerDownloaderMessageListener.reportMD5CheckFinish((DownloaderManager.InnerDownloaderMessageListener) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (DownloadTask) this.args[2],
                (JoinPoint) this.args[3]);
        // invoke returns null to its caller whatever reportMD5CheckFinish produces.
        return null;
    }
}
