package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.getLocalDbList}: runs its body,
 * {@code loadAllDownloadInfos}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetLocalDbListClosure extends JoinPointInvoker {
    public GetLocalDbListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.loadAllDownloadInfos((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
