/*
 * Closure that calls MgtvDanmakuLoader.bufferItemsAt with the captured loader, the boxed position
 * unboxed to long, and the join point, and returns the item list or null.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BufferListInvoker extends AroundClosure {
    public BufferListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return MgtvDanmakuLoader.bufferItemsAt((MgtvDanmakuLoader) args2[0], Conversions.longValue(args2[1]), (JoinPoint) args2[2]);
    }
}
