package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.activateDownloadAll}: runs its body,
 * {@code activateDownloadAllAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class ActivateDownloadAllClosure extends JoinPointInvoker {
    public ActivateDownloadAllClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.activateDownloadAllAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]));
    }
}
