package com.rallerel.oversea.offline.downloader;

import app.data2.DownloadTaskInfo;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.addDownload}: runs its body,
 * {@code addDownloadAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, info, addType, the join point.
 */
public class AddDownloadClosure extends JoinPointInvoker {
    public AddDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.addDownloadAroundBody((DownloaderManager) st[0], (DownloadTaskInfo) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
