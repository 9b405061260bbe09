package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.initReceiver}: runs its body,
 * {@code initReceiverBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class InitReceiverClosure extends AroundClosure {
    public InitReceiverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.initReceiverBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
