package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordActivity$1.getCurrentActivity}: runs its body,
 * {@code adviceGetCurrentActivity}, with the state the woven method packs, in order: the
 * PlayRecordActivity$1, the join point.
 */
public class PlayRecordActivityHelperResultInvoker extends JoinPointInvoker {
    public PlayRecordActivityHelperResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayRecordActivity$1.adviceGetCurrentActivity((PlayRecordActivity$1) st[0], (JoinPoint) st[1]);
    }
}
