package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.setExpressDownload}: runs its body,
 * {@code setExpressDownloadBody}, with the state the woven method packs, in order: the
 * DownloaderManager, enable, trialTime, the join point.
 */
public class SetExpressDownloadClosure extends AroundClosure {
    public SetExpressDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.setExpressDownloadBody((DownloaderManager) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
