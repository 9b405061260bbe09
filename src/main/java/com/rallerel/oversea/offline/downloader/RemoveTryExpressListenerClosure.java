package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.removeTryExpressListener}: runs its body,
 * {@code removeTryExpressListenerBody}, with the state the woven method packs, in order: the
 * DownloaderManager, listener, the join point.
 */
public class RemoveTryExpressListenerClosure extends JoinPointInvoker {
    public RemoveTryExpressListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.removeTryExpressListenerBody((DownloaderManager) st[0], (CountdownListener) st[1], (JoinPoint) st[2]);
        return null;
    }
}
