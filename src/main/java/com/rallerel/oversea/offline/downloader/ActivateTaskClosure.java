package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.activateTask}: runs its body,
 * {@code activateTaskAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, model, isForce, the join point.
 */
public class ActivateTaskClosure extends JoinPointInvoker {
    public ActivateTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.activateTaskAroundBody((DownloaderManager) st[0], (DownloadModel) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]));
    }
}
