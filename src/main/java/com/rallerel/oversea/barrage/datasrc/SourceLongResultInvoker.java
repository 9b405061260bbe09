/*
 * Closure that calls MgtvDanmakuSource.extractBufferAt with the source, the position unboxed to
 * long and the join point, and returns that call's result unchanged.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SourceLongResultInvoker extends AroundClosure {
    public SourceLongResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        return MgtvDanmakuSource.extractBufferAt((MgtvDanmakuSource) args2[0], Conversions.longValue(args2[1]), (JoinPoint) args2[2]);
    }
}
