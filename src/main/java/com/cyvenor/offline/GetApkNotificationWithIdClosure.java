package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getAPKNotification}: runs its body,
 * {@code getOrCreateApkNotificationById}, with the state the woven method packs, in order: the
 * DownloaderManager, key, notificationId, the join point.
 */
public class GetApkNotificationWithIdClosure extends AroundClosure {
    public GetApkNotificationWithIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.getOrCreateApkNotificationById((DownloaderManager) st[0], (String) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
    }
}
