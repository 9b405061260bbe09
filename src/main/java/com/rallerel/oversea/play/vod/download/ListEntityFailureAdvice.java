package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

public class ListEntityFailureAdvice extends AroundClosure {
    public ListEntityFailureAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Seven slots in fixed order: slots 2 and 3 go through Conversions.intValue, slot 4 must be a String,
        // slot 5 a Throwable.
        FullScreenDownloadListFragment.DownloadListCallback.handleListEntityFailure((FullScreenDownloadListFragment.DownloadListCallback) args1[0], (DownloadListEntity) args1[1], Conversions.intValue(args1[2]), Conversions.intValue(args1[3]), (String) args1[4], (Throwable) args1[5], (JoinPoint) args1[6]);
        return null;
    }
}
