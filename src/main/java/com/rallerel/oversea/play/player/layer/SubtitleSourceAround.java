package com.rallerel.oversea.play.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayer$1.onSubtitleSource}: runs its body,
 * {@code handleSubtitleSource}, with the state the woven method packs, in order: the
 * PlayerLayer$1, bytes, the join point.
 */
public class SubtitleSourceAround extends JoinPointInvoker {
    public SubtitleSourceAround(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$1.handleSubtitleSource((PlayerLayer$1) st[0], (byte[]) st[1], (JoinPoint) st[2]);
        return null;
    }
}
