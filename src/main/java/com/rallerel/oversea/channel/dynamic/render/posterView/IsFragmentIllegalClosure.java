package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * run must return an Object, so the boolean result is boxed with Conversions.booleanObject.
 */
public class PosterStaterMAdvice extends AroundClosure {

    public PosterStaterMAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(PosterStater.isFragmentGone((PosterStater) state[0], (JoinPoint) state[1]));
    }
}
