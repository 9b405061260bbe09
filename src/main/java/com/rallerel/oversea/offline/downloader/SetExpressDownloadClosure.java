package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.setExpressDownload}: runs its body,
 * {@code setExpressDownloadAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, expressDownload, trialTime, the join point.
 */
public class SetExpressDownloadClosure extends JoinPointInvoker {
    public SetExpressDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.setExpressDownloadAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
