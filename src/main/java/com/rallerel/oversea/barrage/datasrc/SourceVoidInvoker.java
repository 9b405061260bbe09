/*
 * Closure that calls MgtvDanmakuSource.clearPendingRequests with the source and join point held in
 * state slots 0 and 1, and returns null.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SourceVoidInvoker extends AroundClosure {
    public SourceVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        MgtvDanmakuSource.clearPendingRequests((MgtvDanmakuSource) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
