package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.init}: runs its body, {@code initAroundBody}, with
 * the state the woven method packs, in order: the DownloaderManager, the join point.
 */
public class InitClosure extends JoinPointInvoker {
    public InitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.initAroundBody((DownloaderManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
