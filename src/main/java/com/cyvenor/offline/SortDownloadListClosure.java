package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.sortDownloadList}: runs its body,
 * {@code sortDownloadListBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class SortDownloadListClosure extends AroundClosure {
    public SortDownloadListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.sortDownloadListBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
