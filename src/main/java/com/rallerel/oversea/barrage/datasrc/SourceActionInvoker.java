/*
 * Closure that calls MgtvDanmakuSource.forceFinishRequests with the source and join point taken
 * from state slots 0 and 1, and returns null.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SourceActionInvoker extends AroundClosure {
    public SourceActionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.forceFinishRequests((MgtvDanmakuSource) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
