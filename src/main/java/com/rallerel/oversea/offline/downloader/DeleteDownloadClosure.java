package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deleteDownload}: runs its body,
 * {@code deleteDownloadAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, videoId, the join point.
 */
public class DeleteDownloadClosure extends JoinPointInvoker {
    public DeleteDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.deleteDownloadAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
