/*
 * Runs VideoAuthCallback.handleVideoAuthResp with arguments taken from the inherited state array,
 * returning its result.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import app.model2.VideoAuthRespData;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class VideoPlayActivity8Invoker extends AdviceBase {

    public VideoPlayActivity8Invoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Slots must hold the callback, the response data and the JoinPoint in that order, or the
        // casts throw ClassCastException.
        return MGVideoPlayActivity.VideoAuthCallback.handleVideoAuthResp(
                (MGVideoPlayActivity.VideoAuthCallback) state[0],
                (VideoAuthRespData) state[1], (JoinPoint) state[2]);
    }
}
