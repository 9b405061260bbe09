package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.getDownloadInfoByPlId}: runs its body,
 * {@code findCompletedByFileName}, with the state the woven method packs, in order: the
 * DownloaderManager, fileName, the join point.
 */
public class GetDownloadInfoByPlIdClosure extends JoinPointInvoker {
    public GetDownloadInfoByPlIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.findCompletedByFileName((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
