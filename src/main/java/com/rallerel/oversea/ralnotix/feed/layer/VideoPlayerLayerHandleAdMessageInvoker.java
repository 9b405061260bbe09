/*
 * Calls VideoPlayerLayer.handleAdMessage with the layer from state slot 0, a VideoAdMessage from
 * slot 1 and the JoinPoint from slot 2; exceptions propagate because run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.VideoAdMessage;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerHandleAdMessageInvoker extends JoinPointInvoker {
    public VideoPlayerLayerHandleAdMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayerLayer.handleAdMessage((VideoPlayerLayer) state[0], (VideoAdMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
