package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.initReceiver}: runs its body,
 * {@code initReceiverAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class InitReceiverClosure extends JoinPointInvoker {
    public InitReceiverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.initReceiverAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
