/*
 * An around closure whose run hands state[0], as a CornerImageUrlLogger, and the join point in
 * state[1] to logCornerImageUrl, then returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRecyclerViewHolder4Invoker extends AroundClosure{
    public PlayerRecyclerViewHolder4Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CornerImageUrlLogger.logCornerImageUrl((CornerImageUrlLogger) state[0], (JoinPoint) state[1]);
        return null;
    }
}
