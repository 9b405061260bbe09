package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deleteDownloadList}: runs its body,
 * {@code deleteDownloadListBody}, with the state the woven method packs, in order: the
 * DownloaderManager, modelList, the join point.
 */
public class DeleteDownloadListClosure extends JoinPointInvoker {
    public DeleteDownloadListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(DownloaderManager.deleteDownloadListBody((DownloaderManager) st[0], (List) st[1], (JoinPoint) st[2]));
    }
}
