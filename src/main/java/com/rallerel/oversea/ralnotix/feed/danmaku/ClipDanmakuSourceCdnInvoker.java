package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.requestCDNBarrage}: runs its body,
 * {@code scheduleCdnRequests}, with the state the woven method packs, in order: the
 * RalnotixClipDanmakuSource, the join point.
 */
public class ClipDanmakuSourceCdnInvoker extends AroundClosure {
    public ClipDanmakuSourceCdnInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixClipDanmakuSource.scheduleCdnRequests((RalnotixClipDanmakuSource) st[0], (JoinPoint) st[1]);
        return null;
    }
}
