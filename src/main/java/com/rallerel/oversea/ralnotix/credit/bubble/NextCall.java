package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixBubblePopLockList.next}: runs its body, {@code nextBody}, with
 * the state the woven method packs, in order: the RalnotixBubblePopLockList, the join point.
 */
public class NextCall extends JoinPointInvoker {
    public NextCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RalnotixBubblePopLockList.nextBody((RalnotixBubblePopLockList) st[0], (JoinPoint) st[1]));
    }
}
