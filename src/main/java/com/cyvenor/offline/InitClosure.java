package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.init}: runs its body, {@code initBody}, with the
 * state the woven method packs, in order: the DownloaderManager, the join point.
 */
public class InitClosure extends AroundClosure {
    public InitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.initBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
