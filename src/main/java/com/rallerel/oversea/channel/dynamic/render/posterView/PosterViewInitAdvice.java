/*
 * Proceeding this closure runs PropagandaPosterView.showTabLayoutBody with the view and join point
 * captured in state, then returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterViewInitAdvice extends AroundClosure {

    public PosterViewInitAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PropagandaPosterView.showTabLayoutBody((PropagandaPosterView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
