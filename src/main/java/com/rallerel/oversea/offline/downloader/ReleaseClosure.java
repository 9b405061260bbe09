package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.release}: runs its body, {@code releaseBody}, with
 * the state the woven method packs, in order: the DownloaderManager, the join point.
 */
public class ReleaseClosure extends JoinPointInvoker {
    public ReleaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.releaseBody((DownloaderManager) st[0], (JoinPoint) st[1]));
    }
}
