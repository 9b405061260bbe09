/*
 * AspectJ advice closure whose proceed passes args[0] and args[1] to reloadData and returns null;
 * it declares throws Throwable, so anything reloadData throws reaches the caller.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ThrowingArgInvoker extends AdviceBase {
    public ThrowingArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) throws Throwable {
        FullScreenDownloadListFragment.reloadData((FullScreenDownloadListFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
