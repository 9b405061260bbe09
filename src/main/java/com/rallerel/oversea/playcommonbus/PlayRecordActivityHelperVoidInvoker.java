package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordActivity$1.closeAd}: runs its body, {@code adviceCloseAd},
 * with the state the woven method packs, in order: the PlayRecordActivity$1, the join point.
 */
public class PlayRecordActivityHelperVoidInvoker extends JoinPointInvoker {
    public PlayRecordActivityHelperVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity$1.adviceCloseAd((PlayRecordActivity$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
