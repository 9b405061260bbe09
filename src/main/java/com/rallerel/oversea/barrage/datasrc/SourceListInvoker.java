/*
 * Closure that calls MgtvDanmakuSource.filterAndCacheAvatars with the source, a raw List and the
 * join point from state slots 0 to 2.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class SourceListInvoker extends AroundClosure {
    public SourceListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.filterAndCacheAvatars((MgtvDanmakuSource) args2[0], (List) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
