/*
 * Closure that calls MgtvDanmakuSource.configurePlayer with the source and join point held in
 * state slots 0 and 1, and returns null.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SourceSignalInvoker extends AroundClosure {
    public SourceSignalInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        MgtvDanmakuSource.configurePlayer((MgtvDanmakuSource) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
