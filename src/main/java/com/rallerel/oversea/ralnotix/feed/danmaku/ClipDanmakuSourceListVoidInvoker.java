package com.rallerel.oversea.ralnotix.feed.danmaku;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource with a list argument. */
public class ClipDanmakuSourceListVoidInvoker extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceListVoidInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.args;
        // Slot 1 is cast to a raw List, so its element type is not checked here; slot 2 holds the
        // join point.
        RalnotixClipDanmakuSource.filterAndLoadAvatars((RalnotixClipDanmakuSource) objArr2[0], (List) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
