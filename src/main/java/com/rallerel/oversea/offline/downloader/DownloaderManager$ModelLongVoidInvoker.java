package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.updateStatus}: runs its body,
 * {@code updateStatusAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, model, status, the join point.
 */
public class DownloaderManager$ModelLongVoidInvoker extends JoinPointInvoker {
    public DownloaderManager$ModelLongVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.updateStatusAroundBody((DownloaderManager) st[0], (DownloadModel) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
