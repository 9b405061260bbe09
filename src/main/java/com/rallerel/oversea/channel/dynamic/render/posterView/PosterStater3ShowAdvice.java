/*
 * Around-advice closure that calls PosterStaterTabListener.doResetTabColor on the listener and
 * join point captured in state, and returns null once that call completes.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterStater3ShowAdvice extends AroundClosure {

    public PosterStater3ShowAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStaterTabListener.doResetTabColor((PosterStaterTabListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
