/*
 * Around-advice closure whose run replays PosterStaterRunnable.doRun, using state[0] as the
 * runnable and state[1] as the join point, and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterStater2Advice extends AroundClosure {

    public PosterStater2Advice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStaterRunnable.doRun((PosterStaterRunnable) state[0], (JoinPoint) state[1]);
        return null;
    }
}
