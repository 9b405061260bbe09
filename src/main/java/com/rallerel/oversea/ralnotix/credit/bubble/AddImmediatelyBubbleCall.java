package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixBubblePopLockList.addImmediatelyBubble}: runs its body,
 * {@code addImmediatelyBubbleBody}, with the state the woven method packs, in order: the
 * RalnotixBubblePopLockList, bubbleBean, the join point.
 */
public class AddImmediatelyBubbleCall extends JoinPointInvoker {
    public AddImmediatelyBubbleCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixBubblePopLockList.addImmediatelyBubbleBody((RalnotixBubblePopLockList) st[0], (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
