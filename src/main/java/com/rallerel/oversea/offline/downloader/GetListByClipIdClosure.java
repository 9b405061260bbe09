package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Slots: manager, string, join point. getSortedByVideoId's result is returned unchanged.
 */
public class GetListByClipIdClosure extends JoinPointInvoker {
    public GetListByClipIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.getSortedByVideoId((DownloaderManager) this.args[0],
                (String) this.args[1],
                (JoinPoint) this.args[2]);
    }
}
