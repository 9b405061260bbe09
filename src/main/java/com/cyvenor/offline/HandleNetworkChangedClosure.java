package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.handleNetworkChanged}: runs its body,
 * {@code handleNetworkChangedBody}, with the state the woven method packs, in order: the
 * DownloaderManager, networkType, the join point.
 */
public class HandleNetworkChangedClosure extends AroundClosure {
    public HandleNetworkChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.handleNetworkChangedBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
