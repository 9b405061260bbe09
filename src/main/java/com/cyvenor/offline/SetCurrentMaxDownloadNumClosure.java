package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.setCurrentMaxDownloadNum}: runs its body,
 * {@code setCurrentMaxDownloadNumBody}, with the state the woven method packs, in order: the
 * DownloaderManager, maxDownloadingNum, the join point.
 */
public class SetCurrentMaxDownloadNumClosure extends AroundClosure {
    public SetCurrentMaxDownloadNumClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.setCurrentMaxDownloadNumBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
