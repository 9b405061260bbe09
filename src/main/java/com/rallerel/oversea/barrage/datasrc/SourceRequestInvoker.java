/*
 * Closure that calls MgtvDanmakuSource.startRequest from its state slots in this order: the
 * source, then the HttpCallBack, then the time unboxed to long, then the join point.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SourceRequestInvoker extends AroundClosure {
    public SourceRequestInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.startRequest((MgtvDanmakuSource) args2[0], (HttpCallBack) args2[1], Conversions.longValue(args2[2]), (JoinPoint) args2[3]);
        return null;
    }
}
