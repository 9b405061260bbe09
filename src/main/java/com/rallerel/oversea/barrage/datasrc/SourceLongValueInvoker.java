/*
 * Closure that calls MgtvDanmakuSource.isLastSecondOfInterval with the source, a long position and
 * the join point, boxing the boolean result through Conversions.booleanObject because run returns
 * Object.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SourceLongValueInvoker extends AroundClosure {
    public SourceLongValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return Conversions.booleanObject(MgtvDanmakuSource.isLastSecondOfInterval((MgtvDanmakuSource) args2[0], Conversions.longValue(args2[1]), (JoinPoint) args2[2]));
    }
}
