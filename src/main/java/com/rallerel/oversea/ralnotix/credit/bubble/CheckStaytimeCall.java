package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixBubblePopLockList.checkStaytime}: runs its body,
 * {@code checkStaytimeBody}, with the state the woven method packs, in order: the
 * RalnotixBubblePopLockList, missionTime, the join point.
 */
public class CheckStaytimeCall extends JoinPointInvoker {
    public CheckStaytimeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixBubblePopLockList.checkStaytimeBody((RalnotixBubblePopLockList) st[0], Conversions.longValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
