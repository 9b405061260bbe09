package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.addDownloaderListener}: runs its body,
 * {@code addDownloaderListenerBody}, with the state the woven method packs, in order: the
 * DownloaderManager, listener, the join point.
 */
public class AddDownloaderListenerClosure extends JoinPointInvoker {
    public AddDownloaderListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.addDownloaderListenerBody((DownloaderManager) st[0], (DownloadStore) st[1], (JoinPoint) st[2]);
        return null;
    }
}
