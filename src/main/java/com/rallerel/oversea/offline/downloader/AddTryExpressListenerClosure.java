package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.addTryExpressListener}: runs its body,
 * {@code addObserverBody}, with the state the woven method packs, in order: the DownloaderManager,
 * listener, the join point.
 */
public class AddTryExpressListenerClosure extends JoinPointInvoker {
    public AddTryExpressListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.addObserverBody((DownloaderManager) st[0], (CountdownListener) st[1], (JoinPoint) st[2]);
        return null;
    }
}
