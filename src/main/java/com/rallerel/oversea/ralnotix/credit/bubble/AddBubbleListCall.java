package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixBubblePopLockList.addBubbleList}: runs its body,
 * {@code addBubbleListBody}, with the state the woven method packs, in order: the
 * RalnotixBubblePopLockList, bubbleList, the join point.
 */
public class AddBubbleListCall extends JoinPointInvoker {
    public AddBubbleListCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixBubblePopLockList.addBubbleListBody((RalnotixBubblePopLockList) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
