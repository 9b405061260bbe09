/*
 * An around closure whose run hands state[0], as a CornerCircleUrlLogger, and the join point in
 * state[1] to logCornerCircleUrl, then returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRecyclerViewHolder3Invoker extends AroundClosure{
    public PlayerRecyclerViewHolder3Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CornerCircleUrlLogger.logCornerCircleUrl((CornerCircleUrlLogger) state[0], (JoinPoint) state[1]);
        return null;
    }
}
