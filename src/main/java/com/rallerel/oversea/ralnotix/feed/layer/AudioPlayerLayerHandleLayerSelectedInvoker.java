/*
 * Calls AudioPlayerLayer.handleLayerSelected on the layer in state slot 0, passing the JoinPoint
 * from slot 1; a wrongly typed slot throws ClassCastException before the call.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerHandleLayerSelectedInvoker extends JoinPointInvoker {
    public AudioPlayerLayerHandleLayerSelectedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        AudioPlayerLayer.handleLayerSelected((AudioPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
