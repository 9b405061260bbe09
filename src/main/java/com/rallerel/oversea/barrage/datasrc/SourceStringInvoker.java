/*
 * Closure that calls MgtvDanmakuSource.requestCdnFromDomain with the source, a String from slot 1
 * and the join point from slot 2, and returns null.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.runtime.internal.AroundClosure;

public class SourceStringInvoker extends AroundClosure {
    public SourceStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.requestCdnFromDomain((MgtvDanmakuSource) args2[0], (String) args2[1], (org.aspectj.lang.JoinPoint) args2[2]);
        return null;
    }
}
