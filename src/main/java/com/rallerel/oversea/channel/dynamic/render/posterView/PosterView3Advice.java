/*
 * Proceeding this closure calls PosterViewTabListener.invokeBody with the captured listener and
 * join point; the Object[] passed to run is ignored in favour of state.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterView3Advice extends AroundClosure {

    public PosterView3Advice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterViewTabListener.invokeBody((PosterViewTabListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
