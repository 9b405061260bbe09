package com.cyvenor.offline;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.startAdApkDownload}: runs its body,
 * {@code startAdApkDownloadBody}, with the state the woven method packs, in order: the
 * DownloaderManager, context, taskId, url, the join point.
 */
public class StartAdApkDownloadClosure extends AroundClosure {
    public StartAdApkDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.startAdApkDownloadBody((DownloaderManager) st[0], (Context) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
