package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getDownloadingProgress}: runs its body,
 * {@code getDownloadProgress}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetDownloadingProgressClosure extends JoinPointInvoker {
    public GetDownloadingProgressClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.floatObject(DownloaderManager.getDownloadProgress((DownloaderManager) st[0], (JoinPoint) st[1]));
    }
}
