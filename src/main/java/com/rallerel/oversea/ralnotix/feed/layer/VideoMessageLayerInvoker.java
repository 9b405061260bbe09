/*
 * Calls VideoMessageLayer.reportAppointHint with the layer, two longs converted by
 * ArgConverter.toLong from indexes 1 and 2, and the JoinPoint at index 3.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoMessageLayerInvoker extends JoinPointInvoker {
    public VideoMessageLayerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // invoke declares Throwable, so the delegate's exceptions pass out unchanged.
        VideoMessageLayer.reportAppointHint(
                (VideoMessageLayer) this.args[0],
                ArgConverter.toLong(this.args[1]),
                ArgConverter.toLong(this.args[2]),
                (JoinPoint) this.args[3]
        );
        return null;
    }
}
