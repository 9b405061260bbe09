package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.release}: runs its body, {@code releaseBody}, with
 * the state the woven method packs, in order: the DownloaderManager, the join point.
 */
public class ReleaseClosure extends AroundClosure {
    public ReleaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.releaseBody((DownloaderManager) st[0], (JoinPoint) st[1]));
    }
}
