package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.addTryExpressListener}: runs its body,
 * {@code addTryExpressListenerImpl}, with the state the woven method packs, in order: the
 * DownloaderManager, listener, the join point.
 */
public class AddTryExpressListenerClosure extends AroundClosure {
    public AddTryExpressListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.addTryExpressListenerImpl((DownloaderManager) st[0], (TryExpressListener) st[1], (JoinPoint) st[2]);
        return null;
    }
}
