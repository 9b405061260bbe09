package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getNotification}: runs its body,
 * {@code getNotificationBody}, with the state the woven method packs, in order: the
 * DownloaderManager, downloadInfoId, the join point.
 */
public class GetNotificationClosure extends AroundClosure {
    public GetNotificationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.getNotificationBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
