package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deletePlay}: runs its body,
 * {@code deletePlayAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, videoId, the join point.
 */
public class DeletePlayClosure extends JoinPointInvoker {
    public DeletePlayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.deletePlayAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
