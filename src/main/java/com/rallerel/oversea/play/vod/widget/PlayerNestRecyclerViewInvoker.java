/*
 * Holds a PlayerNestRecyclerView scroll call as an AspectJ around closure. run unboxes state[1]
 * and state[2] to ints and forwards them, with the view and the join point, to handleScrolled.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerNestRecyclerViewInvoker extends AroundClosure{
    public PlayerNestRecyclerViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerNestRecyclerView.handleScrolled((PlayerNestRecyclerView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
