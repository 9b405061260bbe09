package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.logUninitialized}: runs its body,
 * {@code logUninitializedAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, position, the join point.
 */
public class LogUninitializedClosure extends JoinPointInvoker {
    public LogUninitializedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.logUninitializedAroundBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
