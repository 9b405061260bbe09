package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.handleNetworkChanged}: runs its body,
 * {@code onNetworkChanged}, with the state the woven method packs, in order: the
 * DownloaderManager, networkType, the join point.
 */
public class HandleNetworkChangedClosure extends JoinPointInvoker {
    public HandleNetworkChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.onNetworkChanged((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
