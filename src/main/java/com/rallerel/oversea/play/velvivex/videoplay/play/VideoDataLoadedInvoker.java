/*
 * Turns a stored argument array into a call to VideoPlayFragment.onVideoDataLoaded through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import video.model.VideoInfoData;

public class VideoDataLoadedInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slots must be fragment, VideoInfoData and join point, in that order, or the casts fail.
        VideoPlayFragment.onVideoDataLoaded((VideoPlayFragment) state[0], (VideoInfoData) state[1], (JoinPoint) state[2]);
        return null;
    }

    public VideoDataLoadedInvoker(Object[] state) {
        super(state);
    }
}
