/*
 * Closure that replays PosterStater.doSetFoldState, unboxing the int in state[1] with
 * Conversions.intValue and passing the stater and join point from slots 0 and 2.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;
import org.aspectj.runtime.internal.Conversions;

public class SetFoldStateClosure extends JoinPointInvoker {

    public SetFoldStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStater.doSetFoldState((PosterStater) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
