package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.getLocalDbList}: runs its body,
 * {@code queryLocalDbList}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetLocalDbListClosure extends AroundClosure {
    public GetLocalDbListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.queryLocalDbList((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
