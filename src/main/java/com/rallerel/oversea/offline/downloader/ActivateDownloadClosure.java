package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.activateDownload}: runs its body,
 * {@code activateDownloadModelAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, model, the join point.
 */
public class ActivateDownloadClosure extends JoinPointInvoker {
    public ActivateDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.activateDownloadModelAroundBody((DownloaderManager) st[0], (DownloadModel) st[1], (JoinPoint) st[2]));
    }
}
