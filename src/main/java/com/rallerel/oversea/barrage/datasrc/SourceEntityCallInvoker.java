/*
 * Closure that calls MgtvDanmakuSource.onBarrageDataReady with the source, the entity and the join
 * point from state slots 0 to 2; the array passed to run is never read.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SourceEntityCallInvoker extends AroundClosure {
    public SourceEntityCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.onBarrageDataReady((MgtvDanmakuSource) args2[0], (MgtvDanmakusEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
