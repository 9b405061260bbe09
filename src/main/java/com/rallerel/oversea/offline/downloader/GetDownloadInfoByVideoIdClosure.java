package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getDownloadInfoByVideoId}: runs its body,
 * {@code findCompletedByVideoId}, with the state the woven method packs, in order: the
 * DownloaderManager, videoId, the join point.
 */
public class GetDownloadInfoByVideoIdClosure extends JoinPointInvoker {
    public GetDownloadInfoByVideoIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.findCompletedByVideoId((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
