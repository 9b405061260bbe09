package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.getDownloadInfoByClipId}: runs its body,
 * {@code findCompletedByClipIdAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, clipId, the join point.
 */
public class GetDownloadInfoByClipIdClosure extends JoinPointInvoker {
    public GetDownloadInfoByClipIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return DownloaderManager.findCompletedByClipIdAroundBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
