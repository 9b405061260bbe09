package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.initSDK}: runs its body, {@code initSdkAroundBody},
 * with the state the woven method packs, in order: the DownloaderManager, extra, the join point.
 */
public class InitSdkClosure extends JoinPointInvoker {
    public InitSdkClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.initSdkAroundBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
