package com.rallerel.oversea.offline.downloader;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitDownloadListClosure extends JoinPointInvoker {
    public InitDownloadListClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        // There are only two slots: manager, then join point. The target is void, so null is
        // returned.
        DownloaderManager.loadDownloadList((DownloaderManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
