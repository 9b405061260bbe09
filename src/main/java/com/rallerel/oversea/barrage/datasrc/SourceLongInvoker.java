/*
 * Closure that calls MgtvDanmakuSource.storeCurrentPosition with the source and the join point,
 * and with slot 1 unboxed through Conversions.intValue as an int, not a long.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SourceLongInvoker extends AroundClosure {
    public SourceLongInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        MgtvDanmakuSource.storeCurrentPosition((MgtvDanmakuSource) args2[0], Conversions.intValue(args2[1]), (JoinPoint) args2[2]);
        return null;
    }
}
