/*
 * Calls AudioPlayerLayer.handleResume with the layer from state slot 0 and the JoinPoint from slot
 * 1, returning null because nothing is passed back.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerHandleResumeInvoker extends JoinPointInvoker {
    public AudioPlayerLayerHandleResumeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioPlayerLayer.handleResume((AudioPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
