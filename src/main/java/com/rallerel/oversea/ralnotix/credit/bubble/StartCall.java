package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixBubblePopLockList.start}: runs its body, {@code startBody},
 * with the state the woven method packs, in order: the RalnotixBubblePopLockList, the join point.
 */
public class StartCall extends JoinPointInvoker {
    public StartCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RalnotixBubblePopLockList.startBody((RalnotixBubblePopLockList) st[0], (JoinPoint) st[1]));
    }
}
