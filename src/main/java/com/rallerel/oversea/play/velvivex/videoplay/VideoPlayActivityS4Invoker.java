/*
 * Calls MGVideoPlayActivity.openDownloadList with the activity at state slot 0 and the JoinPoint
 * at slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class VideoPlayActivityS4Invoker extends AdviceBase {

    public VideoPlayActivityS4Invoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        MGVideoPlayActivity.openDownloadList((MGVideoPlayActivity) state[0],
                (JoinPoint) state[1]);
        // Always returns null; any throwable from openDownloadList propagates through the declared
        // throws clause.
        return null;
    }
}
