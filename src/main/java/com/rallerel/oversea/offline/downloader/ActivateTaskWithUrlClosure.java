package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.activateTask(DownloadModel, boolean, String)}: runs
 * its body, {@code activateTaskWithUrlAroundBody}, with the state the woven method packs, in
 * order: the DownloaderManager, model, notify, action, the join point.
 */
public class ActivateTaskWithUrlClosure extends JoinPointInvoker {
    public ActivateTaskWithUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.activateTaskWithUrlAroundBody((DownloaderManager) st[0], (DownloadModel) st[1], Conversions.booleanValue(st[2]), (String) st[3], (JoinPoint) st[4]));
    }
}
