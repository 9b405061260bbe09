package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.existNotification}: runs its body,
 * {@code existNotificationAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, videoId, the join point.
 */
public class ExistNotificationClosure extends JoinPointInvoker {
    public ExistNotificationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(DownloaderManager.existNotificationAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
