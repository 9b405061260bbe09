package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixCreditBubble.showBubbleTipReady}: runs its body,
 * {@code showBubbleTipReadyBody}, with the state the woven method packs, in order: the
 * RalnotixCreditBubble, bean, the join point.
 */
public class BubbleReadyTask extends JoinPointInvoker {
    public BubbleReadyTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixCreditBubble.showBubbleTipReadyBody((RalnotixCreditBubble) st[0], (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
