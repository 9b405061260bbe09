/*
 * AspectJ advice closure: proceed ignores its own parameter and passes args[0] as the callback,
 * args[1] as the list entity and args[2] as the join point to
 * DownloadListCallback.handleDownloadList, then returns null.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class DownloadEntityInvoker extends AdviceBase {
    public DownloadEntityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        DownloadListCallback.handleDownloadList((DownloadListCallback) args[0], (DownloadListEntity) args[1], (JoinPoint) args[2]);
        return null;
    }
}
