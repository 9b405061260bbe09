package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pauseDownloadAll}: runs its body,
 * {@code pauseDownloadAll2}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class PauseDownloadAllClosure extends AroundClosure {
    public PauseDownloadAllClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.pauseDownloadAll2((DownloaderManager) st[0], (JoinPoint) st[1]));
    }
}
