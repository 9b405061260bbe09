package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.logException}: runs its body,
 * {@code logExceptionAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, e, the join point.
 */
public class LogExceptionClosure extends JoinPointInvoker {
    public LogExceptionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.logExceptionAroundBody((DownloaderManager) st[0], (Exception) st[1], (JoinPoint) st[2]);
        return null;
    }
}
