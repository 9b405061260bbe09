package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.initNetworkChangedListener}: runs its body,
 * {@code registerNetworkChangedListener}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class InitNetworkChangedListenerClosure extends JoinPointInvoker {
    public InitNetworkChangedListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.registerNetworkChangedListener((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
