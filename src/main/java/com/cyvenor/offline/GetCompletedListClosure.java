package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.getCompletedList}: runs its body,
 * {@code collectCompletedModels}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetCompletedListClosure extends AroundClosure {
    public GetCompletedListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.collectCompletedModels((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
