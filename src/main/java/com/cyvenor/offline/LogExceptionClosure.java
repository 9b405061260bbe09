package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.logException}: runs its body, {@code doLogException},
 * with the state the woven method packs, in order: the DownloaderManager, e, the join point.
 */
public class LogExceptionClosure extends AroundClosure {
    public LogExceptionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doLogException((DownloaderManager) st[0], (Exception) st[1], (JoinPoint) st[2]);
        return null;
    }
}
