package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.deleteDownload}: runs its body,
 * {@code deleteDownload3}, with the state the woven method packs, in order: the DownloaderManager,
 * clipId, listener, the join point.
 */
public class DeleteDownloadWithListenerClosure extends AroundClosure {
    public DeleteDownloadWithListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DownloaderManager.deleteDownload3((DownloaderManager) st[0], Conversions.intValue(st[1]), (com.cyvenor.downloader.download.DeleteCallback) st[2], (JoinPoint) st[3]));
    }
}
