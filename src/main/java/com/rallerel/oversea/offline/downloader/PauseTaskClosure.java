package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pauseTask}: runs its body, {@code pauseTaskBody},
 * with the state the woven method packs, in order: the DownloaderManager, model, the join point.
 */
public class PauseTaskClosure extends JoinPointInvoker {
    public PauseTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.pauseTaskBody((DownloaderManager) st[0], (DownloadModel) st[1], (JoinPoint) st[2]));
    }
}
