package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.getDownloadList}: runs its body,
 * {@code copyDownloadModels}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetDownloadListClosure extends JoinPointInvoker {
    public GetDownloadListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.copyDownloadModels((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
