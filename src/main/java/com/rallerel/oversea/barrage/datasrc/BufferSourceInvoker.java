/*
 * Closure that calls MgtvDanmakuLoader.bufferSourceAt with the captured loader, the position
 * unboxed to long and the join point, returning the loader's source object, which is null before
 * init.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BufferSourceInvoker extends AroundClosure {
    public BufferSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return MgtvDanmakuLoader.bufferSourceAt((MgtvDanmakuLoader) args2[0], Conversions.longValue(args2[1]), (JoinPoint) args2[2]);
    }
}
