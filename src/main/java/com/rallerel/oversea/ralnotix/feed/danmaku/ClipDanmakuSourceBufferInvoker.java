package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.getBufferByPosition}: runs its body,
 * {@code buildBufferForPosition}, with the state the woven method packs, in order: the
 * RalnotixClipDanmakuSource, position, the join point.
 */
public class ClipDanmakuSourceBufferInvoker extends AroundClosure {
    public ClipDanmakuSourceBufferInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return RalnotixClipDanmakuSource.buildBufferForPosition((RalnotixClipDanmakuSource) st[0], Conversions.longValue(st[1]), (JoinPoint) st[2]);
    }
}
