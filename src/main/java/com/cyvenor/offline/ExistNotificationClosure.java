package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.existNotification}: runs its body,
 * {@code existNotificationBody}, with the state the woven method packs, in order: the
 * DownloaderManager, downloadInfoId, the join point.
 */
public class ExistNotificationClosure extends AroundClosure {
    public ExistNotificationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DownloaderManager.existNotificationBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
