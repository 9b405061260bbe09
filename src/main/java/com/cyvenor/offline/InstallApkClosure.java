package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.installAPK}: runs its body, {@code installApkBody},
 * with the state the woven method packs, in order: the DownloaderManager, url, the join point.
 */
public class InstallApkClosure extends AroundClosure {
    public InstallApkClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.installApkBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
