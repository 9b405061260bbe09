/*
 * AspectJ advice closure: proceed calls showFreeInfo with args[0] as the fragment, args[1] as the
 * free-info entity, args[2] unboxed through BoxingUtils and args[3] as the join point, and returns
 * null.
 */
package com.rallerel.oversea.play.vod.download;

import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class FreeInfoInvoker extends AdviceBase {
    public FreeInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        FullScreenDownloadListFragment.showFreeInfo((FullScreenDownloadListFragment) args[0],(FreeInfoEntity) args[1],BoxingUtils.unbox(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
