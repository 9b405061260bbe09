package com.cyvenor.offline;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.startApkDownload}: runs its body,
 * {@code doStartApkDownload}, with the state the woven method packs, in order: the
 * DownloaderManager, context, name, url, the join point.
 */
public class StartApkDownloadClosure extends AroundClosure {
    public StartApkDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doStartApkDownload((DownloaderManager) st[0], (Context) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
