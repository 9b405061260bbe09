package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.setConfig}: runs its body,
 * {@code setServerConfigAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, config, the join point.
 */
public class SetConfigClosure extends JoinPointInvoker {
    public SetConfigClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.setServerConfigAroundBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
