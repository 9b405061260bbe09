/*
 * AspectJ advice closure: proceed ignores its own parameter, casts the inherited args to the
 * fragment and join point, calls handleDetailDownload and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class DetailDownloadInvoker extends AdviceBase {
    public DetailDownloadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) throws Throwable {
        DetailDownloadListFragment.handleDetailDownload((DetailDownloadListFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
