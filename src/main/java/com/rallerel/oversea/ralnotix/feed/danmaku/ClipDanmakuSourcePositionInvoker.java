package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.setCurrentPosition}: runs its body,
 * {@code setCurrentPositionImpl}, with the state the woven method packs, in order: the
 * RalnotixClipDanmakuSource, currentPosition, the join point.
 */
public class ClipDanmakuSourcePositionInvoker extends AroundClosure {
    public ClipDanmakuSourcePositionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixClipDanmakuSource.setCurrentPositionImpl((RalnotixClipDanmakuSource) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
