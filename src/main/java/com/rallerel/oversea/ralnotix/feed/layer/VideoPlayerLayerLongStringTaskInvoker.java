/*
 * Calls VideoPlayerLayer.logPositionWithEmptyInfo with the layer, an int converted by
 * ArgConverter.toInt, a String and the JoinPoint at index 3.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerLongStringTaskInvoker extends JoinPointInvoker {
    public VideoPlayerLayerLongStringTaskInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // invoke declares Throwable, so any exception from the delegate reaches the caller.
        VideoPlayerLayer.logPositionWithEmptyInfo(
                (VideoPlayerLayer) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (String) this.args[2],
                (JoinPoint) this.args[3]
        );
        return null;
    }
}
