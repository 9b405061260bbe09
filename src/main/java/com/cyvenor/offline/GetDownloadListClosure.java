package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.getDownloadList}: runs its body,
 * {@code copyDownloadList}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetDownloadListClosure extends AroundClosure {
    public GetDownloadListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.copyDownloadList((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
