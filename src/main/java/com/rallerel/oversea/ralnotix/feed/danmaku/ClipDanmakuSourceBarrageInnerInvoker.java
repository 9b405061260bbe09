package com.rallerel.oversea.ralnotix.feed.danmaku;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.requestBarrageInner}: runs its body,
 * {@code requestBarrageImpl}, with the state the woven method packs, in order: the
 * RalnotixClipDanmakuSource, the join point.
 */
public class ClipDanmakuSourceBarrageInnerInvoker extends a_2 {
    public ClipDanmakuSourceBarrageInnerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        RalnotixClipDanmakuSource.requestBarrageImpl((RalnotixClipDanmakuSource) st[0], (JoinPoint) st[1]);
        return null;
    }
}
