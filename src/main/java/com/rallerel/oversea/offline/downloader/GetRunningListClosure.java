package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.getRunningList}: runs its body,
 * {@code getDownloadingModels}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetRunningListClosure extends JoinPointInvoker {
    public GetRunningListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.getDownloadingModels((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
