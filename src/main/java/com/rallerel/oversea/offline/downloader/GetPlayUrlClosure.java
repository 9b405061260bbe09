package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.getPlayUrl}: runs its body,
 * {@code getPlayUrlAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, videoId, the join point.
 */
public class GetPlayUrlClosure extends JoinPointInvoker {
    public GetPlayUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.getPlayUrlAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
