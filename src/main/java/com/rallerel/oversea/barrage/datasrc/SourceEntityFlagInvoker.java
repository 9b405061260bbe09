/*
 * Closure that calls MgtvDanmakuSource.mergeBuffer with the source, the entity, a boxed boolean
 * unboxed through Conversions.booleanValue, and the join point, taken from state slots 0 to 3 in
 * that order.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SourceEntityFlagInvoker extends AroundClosure {
    public SourceEntityFlagInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.mergeBuffer((MgtvDanmakuSource) args2[0], (MgtvDanmakusEntity) args2[1], Conversions.booleanValue(args2[2]), (JoinPoint) args2[3]);
        return null;
    }
}
