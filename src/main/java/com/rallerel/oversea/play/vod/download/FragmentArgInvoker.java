/*
 * AspectJ advice closure whose proceed hands args[0] as the fragment and args[1] as the join point
 * to onDownloadChanged and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class FragmentArgInvoker extends AdviceBase {
    public FragmentArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        FullScreenDownloadListFragment.onDownloadChanged((FullScreenDownloadListFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
