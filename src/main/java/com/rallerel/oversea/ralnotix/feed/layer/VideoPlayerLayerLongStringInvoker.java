/*
 * Calls VideoPlayerLayer.reportPlayerEvent with the layer, an int from ArgConverter.toInt, a
 * String and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerLongStringInvoker extends JoinPointInvoker {
    public VideoPlayerLayerLongStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Index 1 is converted to int, not long. Index 2 must be a String or null.
        VideoPlayerLayer.reportPlayerEvent(
                (VideoPlayerLayer) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (String) this.args[2],
                (JoinPoint) this.args[3]
        );
        return null;
    }
}
