/*
 * Wraps preloadAt arguments in an invoker whose run casts the inherited state entries back and
 * calls SuperPlayerManager.preloadAt.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import java.util.List;

public class SuperPlayerManagerPreloadAtCall extends aopruntime.JoinPointInvoker {
    public SuperPlayerManagerPreloadAtCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) throws Throwable {
        // Entry 1 is a boxed int; the List is passed as a raw type.
        SuperPlayerManager.preloadAt((SuperPlayerManager) state[0], aopruntime.ArgConverter.intValue(state[1]), (List) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
