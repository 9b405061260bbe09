package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.getUncompletedList}: runs its body,
 * {@code collectUncompletedModels}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetUncompletedListClosure extends AroundClosure {
    public GetUncompletedListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.collectUncompletedModels((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
