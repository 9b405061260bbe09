package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.deleteAPKNotification}: runs its body,
 * {@code removeApkNotification}, with the state the woven method packs, in order: the
 * DownloaderManager, key, the join point.
 */
public class DeleteApkNotificationClosure extends AroundClosure {
    public DeleteApkNotificationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.removeApkNotification((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
