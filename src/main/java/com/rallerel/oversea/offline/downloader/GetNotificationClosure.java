package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getNotification}: runs its body,
 * {@code getOrCreateNotification}, with the state the woven method packs, in order: the
 * DownloaderManager, id, the join point.
 */
public class GetNotificationClosure extends JoinPointInvoker {
    public GetNotificationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.getOrCreateNotification((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
