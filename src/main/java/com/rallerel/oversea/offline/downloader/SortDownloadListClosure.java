package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.sortDownloadList}: runs its body,
 * {@code sortDownloadListAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class SortDownloadListClosure extends JoinPointInvoker {
    public SortDownloadListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.sortDownloadListAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
