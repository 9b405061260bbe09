package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.initVipDownload}: runs its body,
 * {@code initVipDownloadAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class InitVipDownloadClosure extends JoinPointInvoker {
    public InitVipDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.initVipDownloadAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
