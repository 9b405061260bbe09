package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordActivity.onDestroy}: runs its body, {@code adviceDestroy},
 * with the state the woven method packs, in order: the PlayRecordActivity, the join point.
 */
public class PlayRecordActivityUpdateInvoker extends JoinPointInvoker {
    public PlayRecordActivityUpdateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.adviceDestroy((PlayRecordActivity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
