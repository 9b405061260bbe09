package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixCreditBubble.showBubbleTip}: runs its body,
 * {@code showBubbleTipSecondsBody}, with the state the woven method packs, in order: the
 * RalnotixCreditBubble, second, the join point.
 */
public class BubbleFadeInTask extends JoinPointInvoker {
    public BubbleFadeInTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixCreditBubble.showBubbleTipSecondsBody((RalnotixCreditBubble) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
