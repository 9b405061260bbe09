package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.initVipDownload}: runs its body,
 * {@code initVipDownloadBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class InitVipDownloadClosure extends AroundClosure {
    public InitVipDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.initVipDownloadBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
