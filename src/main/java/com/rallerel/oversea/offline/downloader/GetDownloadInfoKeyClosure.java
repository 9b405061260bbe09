package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.data2.DownloadTaskInfo;

/**
 * Slots: manager, task info, join point. The key from buildDownloadInfoKey is returned as is.
 */
public class GetDownloadInfoKeyClosure extends JoinPointInvoker {
    public GetDownloadInfoKeyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.buildDownloadInfoKey((DownloaderManager) this.args[0],
                (DownloadTaskInfo) this.args[1],
                (JoinPoint) this.args[2]);
    }
}
