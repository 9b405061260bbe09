/*
 * Replays PosterStaterTabListener.doChangeTabColor on proceed; the boxed int in state[1] is
 * unboxed with Conversions.intValue, while slots 0 and 2 carry the listener and the join point.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PosterStater3ValueAdvice extends AroundClosure {

    public PosterStater3ValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStaterTabListener.doChangeTabColor((PosterStaterTabListener) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
