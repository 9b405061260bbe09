/*
 * Calls VideoPlayerLayer.logStepDetail with five stored values: the layer, an int from
 * ArgConverter.toInt, two Strings and the JoinPoint at index 4.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerTwoStringInvoker extends JoinPointInvoker {
    public VideoPlayerLayerTwoStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // this.args needs at least five entries; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        VideoPlayerLayer.logStepDetail(
                (VideoPlayerLayer) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (String) this.args[2],
                (String) this.args[3],
                (JoinPoint) this.args[4]
        );
        return null;
    }
}
