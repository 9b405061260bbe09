package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deleteDownload}: runs its body,
 * {@code deleteDownload2}, with the state the woven method packs, in order: the DownloaderManager,
 * clipId, the join point.
 */
public class DeleteDownloadClosure extends AroundClosure {
    public DeleteDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.deleteDownload2((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
