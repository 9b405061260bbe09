/*
 * Passes a captured call to VideoPlayerLayer.onErrorRetryInternal_aroundBody, converting state[1]
 * and state[2] with ArgConverter.intValue and passing them with the layer and the JoinPoint from
 * state[3].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerSecondWithTwoValues extends JoinPointInvoker {
    public VideoPlayerLayerSecondWithTwoValues(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Checked exceptions can pass through, because run declares Throwable.
        VideoPlayerLayer.onErrorRetryInternal_aroundBody((VideoPlayerLayer) state[0], ArgConverter.intValue(state[1]),
                ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
