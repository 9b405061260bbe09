/*
 * Closure that calls MgtvDanmakuSource.sendBarrageRequest with the source and join point held in
 * state slots 0 and 1, and returns null.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SourceCallInvoker extends AroundClosure {
    public SourceCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.sendBarrageRequest((MgtvDanmakuSource) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
