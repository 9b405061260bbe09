/*
 * Calls VideoBarrageLayer.AnonymousClass4.onPlayAnimationChanged with the instance, a Boolean and
 * the JoinPoint from indexes 0 to 2.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayer4Invoker extends JoinPointInvoker {
    public VideoBarrageLayer4Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The Boolean is cast directly rather than passed through ArgConverter, so a null reaches
        // the delegate as is.
        VideoBarrageLayer.AnonymousClass4.onPlayAnimationChanged(
                (VideoBarrageLayer.AnonymousClass4) this.args[0],
                (Boolean) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
