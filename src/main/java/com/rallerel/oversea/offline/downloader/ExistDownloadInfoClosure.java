package com.rallerel.oversea.offline.downloader;

import app.data2.DownloadTaskInfo;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.existDownload(DownloadTaskInfo)}: runs its body,
 * {@code existDownloadAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, info, the join point.
 */
public class ExistDownloadInfoClosure extends JoinPointInvoker {
    public ExistDownloadInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.existDownloadAroundBody((DownloaderManager) st[0], (DownloadTaskInfo) st[1], (JoinPoint) st[2]);
    }
}
