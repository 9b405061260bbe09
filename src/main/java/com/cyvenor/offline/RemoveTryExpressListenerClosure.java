package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.removeTryExpressListener}: runs its body,
 * {@code removeTryExpressListenerImpl}, with the state the woven method packs, in order: the
 * DownloaderManager, listener, the join point.
 */
public class RemoveTryExpressListenerClosure extends AroundClosure {
    public RemoveTryExpressListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.removeTryExpressListenerImpl((DownloaderManager) st[0], (TryExpressListener) st[1], (JoinPoint) st[2]);
        return null;
    }
}
