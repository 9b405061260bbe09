package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.addDownloaderListener}: runs its body,
 * {@code addDownloaderListenerImpl}, with the state the woven method packs, in order: the
 * DownloaderManager, downloaderListener, the join point.
 */
public class AddDownloaderListenerClosure extends AroundClosure {
    public AddDownloaderListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.addDownloaderListenerImpl((DownloaderManager) st[0], (DownloaderListener) st[1], (JoinPoint) st[2]);
        return null;
    }
}
