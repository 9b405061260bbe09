package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.logUninitialized}: runs its body,
 * {@code doLogUninitialized}, with the state the woven method packs, in order: the
 * DownloaderManager, position, the join point.
 */
public class LogUninitializedClosure extends AroundClosure {
    public LogUninitializedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doLogUninitialized((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
