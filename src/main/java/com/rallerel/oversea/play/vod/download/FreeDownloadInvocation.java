/*
 * Join-point closure for the download-list request's success path. run takes the callback
 * instance, the DownloadListEntity and the JoinPoint from state indices 0 to 2, calls
 * handleSuccess and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

public class FreeDownloadInvocation extends JoinPointInvoker {
    public FreeDownloadInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment$12 ins = (FullScreenDownloadListFragment$12) state[0];
        DownloadListEntity data = (DownloadListEntity) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        FullScreenDownloadListFragment$12.handleSuccess(ins, data, joinPoint);
        return null;
    }
}
