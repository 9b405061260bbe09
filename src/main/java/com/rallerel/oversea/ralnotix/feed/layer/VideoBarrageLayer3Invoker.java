/*
 * Calls VideoBarrageLayer.AnonymousClass3.onStatusChanged with the stored instance, an Integer and
 * the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayer3Invoker extends JoinPointInvoker {
    public VideoBarrageLayer3Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Index 1 is cast, not converted, so it must already be an Integer or null.
        VideoBarrageLayer.AnonymousClass3.onStatusChanged(
                (VideoBarrageLayer.AnonymousClass3) this.args[0],
                (Integer) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
