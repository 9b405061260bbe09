/*
 * Around-advice closure that replays PosterStaterClickListener.doOnClick with the listener in
 * state[0] and the join point in state[1], then returns null to the advice.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterStater1Advice extends AroundClosure {

    public PosterStater1Advice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStaterClickListener.doOnClick((PosterStaterClickListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
