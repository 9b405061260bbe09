package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.existUncompletedDownload}: runs its body,
 * {@code existUncompletedDownloadAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class ExistUncompletedDownloadClosure extends JoinPointInvoker {
    public ExistUncompletedDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(DownloaderManager.existUncompletedDownloadAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]));
    }
}
