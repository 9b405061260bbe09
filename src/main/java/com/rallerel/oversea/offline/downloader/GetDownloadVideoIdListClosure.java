package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Slots: manager, join point. The value from getCompletedTaskIds is returned without conversion.
 */
public class GetDownloadVideoIdListClosure extends JoinPointInvoker {
    public GetDownloadVideoIdListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.getCompletedTaskIds((DownloaderManager) this.args[0],
                (JoinPoint) this.args[1]);
    }
}
