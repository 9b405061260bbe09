package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pushEvent}: runs its body, {@code pushEvent2}, with
 * the state the woven method packs, in order: the DownloaderManager, event, the join point.
 */
public class PushEventClosure extends AroundClosure {
    public PushEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.pushEvent2((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
