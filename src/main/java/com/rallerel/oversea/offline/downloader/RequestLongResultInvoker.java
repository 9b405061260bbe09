/*
 * Calls addDownload2 with the manager, a DownloadTaskInfo, an int slot from ArgConverter.toInt and
 * the JoinPoint, and returns the result through ArgConverter.wrap.
 */
package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.data2.DownloadTaskInfo;

public class RequestLongResultInvoker extends JoinPointInvoker {
    public RequestLongResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.wrap(DownloaderManager.addDownload2((DownloaderManager) this.args[0],
                (DownloadTaskInfo) this.args[1],
                ArgConverter.toInt(this.args[2]),
                (JoinPoint) this.args[3]));
    }
}
