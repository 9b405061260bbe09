package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pauseTask}: runs its body, {@code doPauseTask}, with
 * the state the woven method packs, in order: the DownloaderManager, model, the join point.
 */
public class PauseTaskClosure extends AroundClosure {
    public PauseTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.doPauseTask((DownloaderManager) st[0], (DownloadModel) st[1], (JoinPoint) st[2]));
    }
}
