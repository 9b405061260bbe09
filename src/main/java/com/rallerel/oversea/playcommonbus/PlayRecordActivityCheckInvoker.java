package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordActivity.onResume}: runs its body, {@code adviceResume}, with
 * the state the woven method packs, in order: the PlayRecordActivity, the join point.
 */
public class PlayRecordActivityCheckInvoker extends JoinPointInvoker {
    public PlayRecordActivityCheckInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.adviceResume((PlayRecordActivity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
