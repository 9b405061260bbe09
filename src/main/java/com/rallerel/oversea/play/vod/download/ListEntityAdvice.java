/*
 * Wraps DownloadListCallback.handleListEntity, the callback nested in
 * FullScreenDownloadListFragment, in an AspectJ around closure that replays the call from its
 * state array.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

public class ListEntityAdvice extends AroundClosure {
    public ListEntityAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        // Slot 0 is the callback instance, not the fragment, and slot 1 is the DownloadListEntity.
        FullScreenDownloadListFragment.DownloadListCallback.handleListEntity((FullScreenDownloadListFragment.DownloadListCallback) args1[0], (DownloadListEntity) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
