package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Slots: manager, string, join point. getSortedByMediaId's result is returned unchanged.
 */
public class GetListByPlIdClosure extends JoinPointInvoker {
    public GetListByPlIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.getSortedByMediaId((DownloaderManager) this.args[0],
                (String) this.args[1],
                (JoinPoint) this.args[2]);
    }

}
