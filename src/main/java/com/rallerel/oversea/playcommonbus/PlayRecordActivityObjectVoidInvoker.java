package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayRecordActivity.showAd}: runs its body, {@code adviceUpdateAd}, with
 * the state the woven method packs, in order: the PlayRecordActivity, z, the join point.
 */
public class PlayRecordActivityObjectVoidInvoker extends JoinPointInvoker {
    public PlayRecordActivityObjectVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.adviceUpdateAd((PlayRecordActivity) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
