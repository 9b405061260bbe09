package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pushEvent}: runs its body, {@code pushEventBody},
 * with the state the woven method packs, in order: the DownloaderManager, event, the join point.
 */
public class PushEventClosure extends JoinPointInvoker {
    public PushEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.pushEventBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
