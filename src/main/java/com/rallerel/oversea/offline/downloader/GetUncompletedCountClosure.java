package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.getUncompletedCount}: runs its body with the state
 * the woven method packs, in order: the DownloaderManager, the join point.
 */
public class GetUncompletedCountClosure extends JoinPointInvoker {
    public GetUncompletedCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.getUncompletedCount((DownloaderManager) st[0], (JoinPoint) st[1]);
    }
}
