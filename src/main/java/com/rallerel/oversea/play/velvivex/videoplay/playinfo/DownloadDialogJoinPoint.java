/*
 * Closure whose run passes its state (helper, url, adUUID, join point, in that order) to
 * SidelightsAdHelper.doShowDownloadDialog and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadDialogJoinPoint extends AroundClosure {
    public DownloadDialogJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SidelightsAdHelper.doShowDownloadDialog((SidelightsAdHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
