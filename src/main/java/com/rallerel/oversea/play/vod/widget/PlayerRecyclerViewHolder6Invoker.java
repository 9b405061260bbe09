/*
 * An around closure whose run hands state[0], as a RadiusCornerImageUrlLogger, and the join point
 * in state[1] to logCornerImageUrlWithRadius, then returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRecyclerViewHolder6Invoker extends AroundClosure{
    public PlayerRecyclerViewHolder6Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RadiusCornerImageUrlLogger.logCornerImageUrlWithRadius((RadiusCornerImageUrlLogger) state[0], (JoinPoint) state[1]);
        return null;
    }
}
