package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.getCompletedList}: runs its body,
 * {@code getCompletedDownloadsAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, the join point.
 */
public class GetCompletedListClosure extends JoinPointInvoker {
    public GetCompletedListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.getCompletedDownloadsAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
