package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordActivity.onPause}: runs its body, {@code advicePause}, with
 * the state the woven method packs, in order: the PlayRecordActivity, the join point.
 */
public class PlayRecordActivityRefreshInvoker extends JoinPointInvoker {
    public PlayRecordActivityRefreshInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.advicePause((PlayRecordActivity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
