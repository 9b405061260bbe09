/*
 * Replays PosterStaterTabListener.doOnShow when the advice proceeds, reading the listener, a
 * string argument and the join point from state slots 0, 1 and 2 in that order.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterStater3StringAdvice extends AroundClosure {

    public PosterStater3StringAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStaterTabListener.doOnShow((PosterStaterTabListener) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
