package com.rallerel.oversea.ralnotix.feed.danmaku;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.requestCDNBarrage}: runs its body,
 * {@code scheduleCdnRequests}, with the state the woven method packs, in order: the
 * RalnotixClipDanmakuSource, the join point.
 */
public class ClipDanmakuSourceCdnInvoker extends a_2 {
    public ClipDanmakuSourceCdnInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        RalnotixClipDanmakuSource.scheduleCdnRequests((RalnotixClipDanmakuSource) st[0], (JoinPoint) st[1]);
        return null;
    }
}
