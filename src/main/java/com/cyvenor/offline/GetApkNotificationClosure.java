package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.getAPKNotification}: runs its body,
 * {@code getOrCreateApkNotification}, with the state the woven method packs, in order: the
 * DownloaderManager, key, the join point.
 */
public class GetApkNotificationClosure extends AroundClosure {
    public GetApkNotificationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.getOrCreateApkNotification((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
