package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pauseDownloadAll}: runs its body,
 * {@code pauseDownloadAllAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class PauseDownloadAllClosure extends JoinPointInvoker {
    public PauseDownloadAllClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.pauseDownloadAllAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]));
    }
}
