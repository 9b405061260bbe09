package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

public class ListEntityAdvice extends a_2 {
    public ListEntityAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] args1 = this.a;
        // Expects callback, list entity and join point in slots 0 to 2; any other type throws
        // ClassCastException.
        FullScreenDownloadListFragment.DownloadListCallback.handleListEntity((FullScreenDownloadListFragment.DownloadListCallback) args1[0], (DownloadListEntity) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
