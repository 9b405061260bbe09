/*
 * Closure that calls MgtvDanmakuSource.onCdnDataReady with the source, the entity and the join
 * point from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SourceEntityInvoker extends AroundClosure {
    public SourceEntityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.onCdnDataReady((MgtvDanmakuSource) args2[0], (MgtvDanmakusEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
