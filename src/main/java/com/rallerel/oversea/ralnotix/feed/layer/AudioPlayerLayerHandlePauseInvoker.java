/*
 * Calls AudioPlayerLayer.handlePause with the layer in state slot 0 and the JoinPoint in slot 1,
 * then returns null, passing no result back.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerHandlePauseInvoker extends JoinPointInvoker {
    public AudioPlayerLayerHandlePauseInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioPlayerLayer.handlePause((AudioPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
