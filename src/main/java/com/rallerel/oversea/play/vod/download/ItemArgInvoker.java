/*
 * AspectJ advice closure: proceed ignores its own parameter, casts args[0] to the fragment and
 * args[1] to the DownloadItem, and passes them with the join point to onItemSelected.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ItemArgInvoker extends AdviceBase {
    public ItemArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        FullScreenDownloadListFragment.onItemSelected((FullScreenDownloadListFragment) args[0], (DownloadItem) args[1],   (JoinPoint) args[2]);
        return null;
    }
}
