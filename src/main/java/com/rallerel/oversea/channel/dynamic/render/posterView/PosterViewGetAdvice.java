/*
 * Around-advice closure that reruns PropagandaPosterView.findBannerInFragment on the captured view
 * and join point and passes its result straight back to the advice as run's return value.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterViewGetAdvice extends AroundClosure {

    public PosterViewGetAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return PropagandaPosterView.findBannerInFragment((PropagandaPosterView) state[0], (JoinPoint) state[1]);
    }
}
