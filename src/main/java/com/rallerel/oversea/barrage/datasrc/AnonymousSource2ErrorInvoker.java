/*
 * Closure that replays handleError on MgtvDanmakuSource.AnonymousSource2 from state slots 0 to 6:
 * receiver, entity, two boxed ints unboxed through Conversions.intValue, a message string, a
 * throwable and the join point, returning null.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AnonymousSource2ErrorInvoker extends AroundClosure {
    public AnonymousSource2ErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        MgtvDanmakuSource.AnonymousSource2.handleError((MgtvDanmakuSource.AnonymousSource2) args2[0], (MgtvDanmakusEntity) args2[1], Conversions.intValue(args2[2]), Conversions.intValue(args2[3]), (String) args2[4], (Throwable) args2[5], (JoinPoint) args2[6]);
        return null;
    }
}
