package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getCollectionVideos}: runs its body,
 * {@code getDownloadInfosByCollectionAroundBody}, with the state the woven method packs, in order:
 * the DownloaderManager, collectionId, the join point.
 */
public class GetCollectionVideosClosure extends JoinPointInvoker {
    public GetCollectionVideosClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.getDownloadInfosByCollectionAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
