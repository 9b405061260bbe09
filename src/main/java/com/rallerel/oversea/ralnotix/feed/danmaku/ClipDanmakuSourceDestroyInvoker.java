package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.destroy}: runs its body, {@code resetState},
 * with the state the woven method packs, in order: the RalnotixClipDanmakuSource, the join point.
 */
public class ClipDanmakuSourceDestroyInvoker extends AroundClosure {
    public ClipDanmakuSourceDestroyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixClipDanmakuSource.resetState((RalnotixClipDanmakuSource) st[0], (JoinPoint) st[1]);
        return null;
    }
}
