package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.getRunningList}: runs its body,
 * {@code collectRunningModels}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetRunningListClosure extends AroundClosure {
    public GetRunningListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.collectRunningModels((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
