/*
 * Closure that calls MgtvDanmakuLoader.releaseSource with the captured loader and join point, and
 * returns null to match the void release method it runs for.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseSourceInvoker extends AroundClosure {
    public ReleaseSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        MgtvDanmakuLoader.releaseSource((MgtvDanmakuLoader) args2[0], (org.aspectj.lang.JoinPoint)args2[1]);
        return null;
    }
}
