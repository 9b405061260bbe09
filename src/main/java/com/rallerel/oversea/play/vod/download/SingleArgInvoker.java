/*
 * AspectJ advice closure: proceed casts args[0] to the fragment and args[1] to the join point,
 * calls refreshEpisodes and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class SingleArgInvoker extends AdviceBase {
    public SingleArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        FullScreenDownloadListFragment.refreshEpisodes((FullScreenDownloadListFragment) args[0],(JoinPoint) args[1]);
        return null;
    }
}
