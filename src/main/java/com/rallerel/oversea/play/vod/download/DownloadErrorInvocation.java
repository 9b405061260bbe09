/*
 * Join-point closure for the download-list request's failure path. run takes its seven arguments
 * from the inherited state array by position, casts each one, and passes them to the static
 * handleFailure body, returning null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

public class DownloadErrorInvocation extends JoinPointInvoker {
    public DownloadErrorInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment$12 ins = (FullScreenDownloadListFragment$12) state[0];
        DownloadListEntity data = (DownloadListEntity) state[1];
        // Indices 2 and 3 hold boxed primitives that ArgConverter.unbox unwraps. The String, the
        // Throwable and the JoinPoint follow at indices 4 to 6.
        FullScreenDownloadListFragment$12.handleFailure(ins, data, ArgConverter.unbox(state[2]), ArgConverter.unbox(state[3]),
                (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
