/*
 * An around closure whose run hands state[0], as a RadiusCornerCircleUrlLogger, and the join point
 * in state[1] to logCornerCircleUrlWithRadius, then returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRecyclerViewHolder5Invoker extends AroundClosure{
    public PlayerRecyclerViewHolder5Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RadiusCornerCircleUrlLogger.logCornerCircleUrlWithRadius((RadiusCornerCircleUrlLogger) state[0], (JoinPoint) state[1]);
        return null;
    }
}
