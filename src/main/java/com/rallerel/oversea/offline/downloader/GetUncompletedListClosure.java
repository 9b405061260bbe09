package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Slots: manager, join point. getUncompletedModels' result is returned without conversion.
 */
public class GetUncompletedListClosure extends JoinPointInvoker {
    public GetUncompletedListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.getUncompletedModels((DownloaderManager) this.args[0],
                (JoinPoint) this.args[1]);
    }
}
