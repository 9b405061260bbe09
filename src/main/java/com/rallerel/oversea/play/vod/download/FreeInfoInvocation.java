/*
 * Join-point closure that calls showCacheAllConfirm with the fragment, the FreeInfoEntity, an
 * unboxed primitive and the JoinPoint from state indices 0 to 3, and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

import org.aspectj.lang.JoinPoint;

public class FreeInfoInvocation extends JoinPointInvoker {
    public FreeInfoInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        FreeInfoEntity freeInfo = (FreeInfoEntity) state[1];
        // Index 2 is boxed in state, and ArgConverter.unbox turns it back into a primitive for the
        // call.
        FullScreenDownloadListFragment.showCacheAllConfirm(fragment, freeInfo, ArgConverter.unbox(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
