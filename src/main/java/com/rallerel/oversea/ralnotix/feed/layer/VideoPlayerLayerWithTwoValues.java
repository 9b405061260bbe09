/*
 * Passes a captured call to VideoPlayerLayer.handlePlayerError_aroundBody, with the layer, two
 * ints converted from state[1] and state[2], and the JoinPoint from state[3].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerWithTwoValues extends JoinPointInvoker {
    public VideoPlayerLayerWithTwoValues(Object[] args) {
        super(args);
    }

    /**
     * run has no throws clause, so the body it calls cannot declare a checked exception.
     */
    @Override
    public Object run(Object[] args) {
        VideoPlayerLayer.handlePlayerError_aroundBody((VideoPlayerLayer) state[0], ArgConverter.intValue(state[1]),
                ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
