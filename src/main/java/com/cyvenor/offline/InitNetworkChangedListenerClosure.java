package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.initNetworkChangedListener}: runs its body,
 * {@code initNetworkChangedListenerBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class InitNetworkChangedListenerClosure extends AroundClosure {
    public InitNetworkChangedListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.initNetworkChangedListenerBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
