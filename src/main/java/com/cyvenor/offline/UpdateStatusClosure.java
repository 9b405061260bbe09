package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.updateStatus}: runs its body, {@code doUpdateStatus},
 * with the state the woven method packs, in order: the DownloaderManager, model, status, the join
 * point.
 */
public class UpdateStatusClosure extends AroundClosure {
    public UpdateStatusClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doUpdateStatus((DownloaderManager) st[0], (DownloadModel) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
