package com.cyvenor.offline;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.pauseOrResumeApkDownload}: runs its body,
 * {@code pauseOrResumeApkDownloadBody}, with the state the woven method packs, in order: the
 * DownloaderManager, context, taskId, url, notificationId, the join point.
 */
public class PauseOrResumeApkDownloadClosure extends AroundClosure {
    public PauseOrResumeApkDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.pauseOrResumeApkDownloadBody((DownloaderManager) st[0], (Context) st[1], (String) st[2], (String) st[3], Conversions.intValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
