package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pauseDownload}: runs its body,
 * {@code pauseDownloadAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, videoId, the join point.
 */
public class PauseDownloadClosure extends JoinPointInvoker {
    public PauseDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.pauseDownloadAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
