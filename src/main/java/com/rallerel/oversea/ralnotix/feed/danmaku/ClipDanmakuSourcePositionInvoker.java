package com.rallerel.oversea.ralnotix.feed.danmaku;

import b80.a_2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.setCurrentPosition}: runs its body,
 * {@code setCurrentPositionImpl}, with the state the woven method packs, in order: the
 * RalnotixClipDanmakuSource, currentPosition, the join point.
 */
public class ClipDanmakuSourcePositionInvoker extends a_2 {
    public ClipDanmakuSourcePositionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        RalnotixClipDanmakuSource.setCurrentPositionImpl((RalnotixClipDanmakuSource) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
