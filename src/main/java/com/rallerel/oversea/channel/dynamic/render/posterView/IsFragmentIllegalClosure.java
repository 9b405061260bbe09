/*
 * Closure that reruns PosterStater.isFragmentGone on the stater and join point captured in state,
 * boxing the boolean with Conversions.booleanObject because run must return an Object.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;
import org.aspectj.runtime.internal.Conversions;

public class IsFragmentIllegalClosure extends JoinPointInvoker {

    public IsFragmentIllegalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(PosterStater.isFragmentGone((PosterStater) state[0], (JoinPoint) state[1]));
    }
}
