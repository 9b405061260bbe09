package com.rallerel.oversea.ralnotix.feed.danmaku;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource with a list argument. */
public class DanmakuSourceListVoidInvoker extends aspect.JoinPointInvoker {
    public DanmakuSourceListVoidInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        // Ignores the invoke parameter; slot 1 is a raw List whose element type this cast does not
        // check.
        Object[] objArr2 = this.args;
        RalnotixDanmakuSource.applyListBody((RalnotixDanmakuSource) objArr2[0], (List) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
