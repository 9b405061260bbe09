/*
 * AspectJ advice closure: proceed passes args[0] as the fragment, args[1] as a raw List and
 * args[2] as the join point to loadDownloadList, then returns null.
 */
package com.rallerel.oversea.play.vod.download;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ListArgInvoker extends AdviceBase {
    public ListArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        FullScreenDownloadListFragment.loadDownloadList((FullScreenDownloadListFragment) args[0], (List) args[1],  (JoinPoint) args[2]);
        return null;
    }
}
