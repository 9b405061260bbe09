/*
 * Closure that runs MgtvDanmakuLoader.requestSource from its state slots: the loader, the boxed
 * time unboxed to long, the HttpCallBack and the join point. That order must match the array built
 * in requestBarrage.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RequestSourceInvoker extends AroundClosure {
    public RequestSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        MgtvDanmakuLoader.requestSource((MgtvDanmakuLoader) args2[0],
                Conversions.longValue(args2[1]),
                (HttpCallBack) args2[2],
                (JoinPoint) args2[3]);

        return null;
    }
}
