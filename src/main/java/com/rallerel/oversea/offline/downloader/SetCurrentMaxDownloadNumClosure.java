package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.setCurrentMaxDownloadNum}: runs its body,
 * {@code setMaxTaskNumAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, maxTaskNum, the join point.
 */
public class SetCurrentMaxDownloadNumClosure extends JoinPointInvoker {
    public SetCurrentMaxDownloadNumClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.setMaxTaskNumAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
